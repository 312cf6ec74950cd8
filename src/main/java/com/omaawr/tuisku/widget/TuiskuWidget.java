package com.omaawr.tuisku.widget;

import java.util.ArrayList;

import unnamed.AlignedNode;
import unnamed.ColumnElement;
import unnamed.EmitContext;
import unnamed.RowElement;

/** The app's home-screen widget. */
public final class TuiskuWidget {
    public ColumnElement layout() {
        ColumnElement column = new ColumnElement(new ArrayList(), 0, 0);
        column.children.add(new RowElement(new ArrayList(), 1, 1));
        return column;
    }

    public void emit(EmitContext context) {
        new AlignedNode(layout(), context).emit(context);
    }
}
