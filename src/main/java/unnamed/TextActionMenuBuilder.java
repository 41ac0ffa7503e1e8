/*
 * Fills an Android Menu from the current context-menu data and reports whether anything was built.
 * dr3 items become text actions with standard ids where they match, kr3 items become
 * text-classification assist entries, and ir3 items start a new group. Each added item takes the
 * next order number and gets a click listener built from the item and either this builder or the
 * view's context.
 */
package unnamed;

import android.app.RemoteAction;
import android.content.Context;
import android.graphics.drawable.Drawable;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.textclassifier.TextClassification;

import java.lang.invoke.VarHandle;
import java.util.List;

public final class TextActionMenuBuilder {
    public View targetView;
    public qb selectionSource;
    public qb classifierSource;
    public tb editor;

    public final boolean populateMenu(Menu destination) {
        wq3 contextMenuData = (wq3) this.selectionSource.a();
        // Without data the menu is left untouched and false is returned; otherwise it is cleared
        // and rebuilt.
        if (nd1.n(contextMenuData, null)) {
            return false;
        }
        destination.clear();
        List menuItems = contextMenuData.a;
        int itemCount = menuItems.size();
        // Order and group both start at 1. ir3 items bump only the group, so order numbers stay
        // continuous across groups.
        int nextOrder = 1;
        int groupId = 1;
        
        for (int i = 0; i < itemCount; i++) {
            vq3 item = (vq3) menuItems.get(i);
            if (item instanceof dr3) {
                int order = nextOrder++;
                Object contextMenuItem = item.a;
                int menuItemId;
                // Matching items get the platform cut, copy, paste, select-all or autofill ids.
                // Others use their order as id, e.g. the third added item gets id 3.
                if (nd1.n(contextMenuItem, ib0.r)) {
                    menuItemId = android.R.id.cut;
                } else if (nd1.n(contextMenuItem, ib0.s)) {
                    menuItemId = android.R.id.copy;
                } else if (nd1.n(contextMenuItem, ib0.t)) {
                    menuItemId = android.R.id.paste;
                } else if (nd1.n(contextMenuItem, ib0.u)) {
                    menuItemId = android.R.id.selectAll;
                } else if (nd1.n(contextMenuItem, ib0.v)) {
                    menuItemId = android.R.id.autofill;
                } else {
                    menuItemId = order;
                }
                dr3 menuItem = (dr3) item;
                MenuItem m = destination.add(groupId, menuItemId, order, menuItem.b);
                // 2 is MenuItem.SHOW_AS_ACTION_ALWAYS.
                m.setShowAsAction(2);
                rb w = new rb((byte) 0);
                w.b = menuItem;
                w.c = this;
                // The fence keeps the listener's field writes ordered before the listener is
                // attached.
                VarHandle.storeStoreFence();
                m.setOnMenuItemClickListener(w);
                
            } else if (item instanceof kr3) {
                int order = nextOrder++;
                Context ctx = this.targetView.getContext();
                kr3 assistItem = (kr3) item;
                TextClassification textClassification = assistItem.b;
                int actionsCount = assistItem.c;
                Drawable defaultDrawable = assistItem.d;
                
                // A negative actionsCount means no RemoteAction is used. The classification's
                // label and the item's icon are shown, and clicks are handled with the context and
                // classification.
                if (actionsCount < 0) {
                    MenuItem m = destination.add(android.R.id.textAssist, android.R.id.textAssist, order, textClassification.getLabel());
                    m.setShowAsAction(2);
                    m.setIcon(defaultDrawable);
                    rb w = new rb((byte) 1);
                    w.b = ctx;
                    w.c = textClassification;
                    VarHandle.storeStoreFence();
                    m.setOnMenuItemClickListener(w);
                } else {
                    // Otherwise actionsCount indexes getActions(). Index 0 is primary, with id
                    // textAssist and always shown. Later indexes get id 0 and
                    // SHOW_AS_ACTION_NEVER, e.g. index 2 goes to the overflow menu. An index
                    // beyond the list throws from get.
                    boolean primary = actionsCount == 0;
                    RemoteAction remoteAction = (RemoteAction) textClassification.getActions().get(actionsCount);
                    int menuId = primary ? android.R.id.textAssist : 0;
                    MenuItem m = destination.add(android.R.id.textAssist, menuId, order, remoteAction.getTitle());
                    m.setShowAsAction(primary ? 2 : 0);
                    
                    // Here the icon is set only when present, unlike the negative branch, which
                    // sets it unconditionally.
                    if (defaultDrawable != null) {
                        m.setIcon(defaultDrawable);
                    }
                    wu3 w = new wu3();
                    w.a = remoteAction;
                    VarHandle.storeStoreFence();
                    m.setOnMenuItemClickListener(w);
                }
                
            } else if (item instanceof ir3) {
                groupId++;
            }
        }

        return true;
    }
}
