/*
 * Draws one of four menu or toolbar pieces inside a composition, chosen by the variant byte set at
 * construction. Variants 0 to 2 each draw a menu item from a fixed AppSupport body and wire it to
 * a TargetAction, which is cached in the composer's remembered slot and rebuilt only when the
 * target changes. Any other variant treats content as page state and draws an optional auto-save
 * button followed by an edit menu button. Every branch skips its group when the composer reports
 * there is nothing to execute.
 */
package unnamed;

import kotlin.Unit;
import com.omaawr.tuisku.R;

import java.util.Arrays;

public final class ComposableLambda implements TriFunction {
   /**
    * Selects the branch in invoke: 0, 1 and 2 are menu items, and every other value is the toolbar
    * branch.
    */
   public final byte variant;
   /**
    * Passed to MenuItems.item for the menu variants; in the toolbar branch it decides whether the
    * auto-save button appears and seeds its CountAction.
    */
   public final int count;
   /**
    * Cast to ActionTarget for variants 0 to 2 and to PageState otherwise, so it must match the
    * variant.
    */
   public final Object content;

   public ComposableLambda(byte variant, int count, Object content) {
      this.variant = variant;
      this.count = count;
      this.content = content;
   }

   @Override
   public final Object invoke(Object scope, Object composerArg, Object changedArg) {
      Unit unit = Unit.INSTANCE;
      EmptyMarker empty = ComposerDefaults.EMPTY;
      switch(this.variant) {
         case 0: {
            ActionTarget target = (ActionTarget)this.content;
            UiComposer composer = (UiComposer)composerArg;
            int changed = (Integer)changedArg;
            // The second flag is false only when bit 4 of changed is set and bit 0 is clear. For
            // example, changed 16 gives 16 & 17 = 16, so false, while 17 and 0 both give true.
            if (composer.shouldExecute(changed & 1, (changed & 17) != 16)) {
               ComposableBody body = AppSupport.firstMenuContent;
               boolean targetChanged = composer.changed(target);
               Object remembered = composer.rememberedValue();
               // The cached action is replaced when the target differs from the last composition
               // or the slot still holds the EMPTY marker, as on first composition; otherwise the
               // same TargetAction instance is reused.
               if (targetChanged || remembered == empty) {
                  remembered = new TargetAction(target, (byte)3);
                  composer.updateRememberedValue(remembered);
               }

               // The three menu variants differ only in body, the TargetAction byte (3, 4, 2) and
               // the third argument (4, 5, 6).
               MenuItems.item(body, null, 4, this.count, (ValueProvider)remembered, false, composer, 390, 34);
            } else {
               composer.skipToGroupEnd();
            }

            return unit;
         }
         case 1: {
            ActionTarget target = (ActionTarget)this.content;
            UiComposer composer = (UiComposer)composerArg;
            int changed = (Integer)changedArg;
            if (composer.shouldExecute(changed & 1, (changed & 17) != 16)) {
               ComposableBody body = AppSupport.secondMenuContent;
               boolean targetChanged = composer.changed(target);
               Object remembered = composer.rememberedValue();
               if (targetChanged || remembered == empty) {
                  remembered = new TargetAction(target, (byte)4);
                  composer.updateRememberedValue(remembered);
               }

               MenuItems.item(body, null, 5, this.count, (ValueProvider)remembered, false, composer, 390, 34);
            } else {
               composer.skipToGroupEnd();
            }

            return unit;
         }
         case 2: {
            ActionTarget target = (ActionTarget)this.content;
            UiComposer composer = (UiComposer)composerArg;
            int changed = (Integer)changedArg;
            if (composer.shouldExecute(changed & 1, (changed & 17) != 16)) {
               ComposableBody body = AppSupport.thirdMenuContent;
               boolean targetChanged = composer.changed(target);
               Object remembered = composer.rememberedValue();
               if (targetChanged || remembered == empty) {
                  remembered = new TargetAction(target, (byte)2);
                  composer.updateRememberedValue(remembered);
               }

               MenuItems.item(body, null, 6, this.count, (ValueProvider)remembered, false, composer, 390, 34);
            } else {
               composer.skipToGroupEnd();
            }

            return unit;
         }
         default: {
            PageState pageState = (PageState)this.content;
            UiComposer composer = (UiComposer)composerArg;
            int changed = (Integer)changedArg;
            if (composer.shouldExecute(changed & 1, (changed & 17) != 16)) {
               int count = this.count;
               // the auto-save action is only shown when there is more than one item
               if (count > 1) {
                  // Each side of the count check opens and closes its own replace group with a
                  // distinct key, so the composer can tell the layout with the button from the one
                  // without it.
                  composer.startReplaceGroup(-1477294630);
                  IconResource saveIcon = new IconResource(R.drawable.ic_auto_save);
                  boolean countChanged = composer.changedInt(count);
                  Object remembered = composer.rememberedValue();
                  // Keyed on count alone, so a new CountAction is built when count changes, while
                  // a change in pageState by itself keeps the old action.
                  if (countChanged || remembered == empty) {
                     remembered = new CountAction((byte)0, count, pageState);
                     composer.updateRememberedValue(remembered);
                  }

                  AppSupport.actionButton(
                     saveIcon,
                     (ValueProvider)remembered,
                     null,
                     false,
                     null,
                     null,
                     composer,
                     48
                  );
                  composer.endReplaceGroup(false);
               } else {
                  composer.startReplaceGroup(-1476603671);
                  composer.endReplaceGroup(false);
               }

               IconResource editIcon = new IconResource(R.drawable.ic_edit);
               // Copying an empty array yields an empty array, so the edit menu starts with no
               // entries.
               StateList entries = StateLists.listOf(Arrays.copyOf(new ListEntry[0], 0));
               AppSupport.menuButton(
                  editIcon,
                  new ListHolder(entries),
                  null,
                  false,
                  null,
                  null,
                  composer,
                  48,
                  120
               );
            } else {
               composer.skipToGroupEnd();
            }

            return unit;
         }
      }
   }
}
