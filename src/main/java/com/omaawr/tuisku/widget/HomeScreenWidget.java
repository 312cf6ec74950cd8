package com.omaawr.tuisku.widget;

import unnamed.AlignedNode;
import unnamed.ColumnElement;
import unnamed.EmitContext;

/** The app's home-screen widget: writes its layout, a column, as an op stream. */
public final class HomeScreenWidget {
    public void emit(EmitContext context) {
        new AlignedNode(new ColumnElement(null, 0, 0), context).emit(context);
    }
}
