/*
 * Lays out a menu's visible items as buttons inside an ActionMenuView and sends the rest to an
 * overflow popup. initForMenu must run first. It stores the menu and context, picks a cap on
 * action items from the screen configuration, and sets a width budget of half the screen width
 * minus the overflow button's width. flagActionItems uses that cap and budget to mark each visible
 * item as an action button or not. updateMenuView places one view per marked item in order and
 * adds or removes the overflow button. The overflow and submenu popups open anchored to the
 * overflow button or an item's view, and dismissPopupMenus and onCloseMenu close them.
 */
package unnamed;

import android.content.Context;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.graphics.drawable.Drawable;
import android.util.SparseBooleanArray;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.view.menu.ActionMenuItemView;
import androidx.appcompat.widget.ActionMenuView;

import com.dorlavia.whistleme.free.R;

import java.util.ArrayList;

public final class ActionMenuPresenter implements MenuPresenter {
    /**
     * Context given at construction; the inflater and the overflow button are built from it, while
     * popups use the context passed to initForMenu.
     */
    public final Context systemContext;
    public MenuPresenterCallback callback;
    public Context context;
    public MenuBuilder menu;
    public final LayoutInflater inflater;
    public OverflowMenuButton overflowButton;
    public Drawable overflowIcon;
    public boolean hasOverflowIcon;
    /**
     * Layout that getItemView inflates when an item has no usable action view of its own and no
     * reusable MenuItemView is passed in.
     */
    public final int itemLayoutRes;
    public ActionMenuPopup overflowPopup;
    public ActionMenuPopup subMenuPopup;
    public final OverflowTouchListener overflowTouchListener;
    public ActionMenuItemCallback actionItemCallback;
    /**
     * Scratch map from group id to whether that group has an item shown as an action in the
     * current flagActionItems pass; it is cleared at the start of each pass.
     */
    public final SparseBooleanArray visibleItemIds;
    /**
     * When true, one action slot and the overflow button's width are held back, and updateMenuView
     * may show the overflow button.
     */
    public boolean overflowReserved;
    public boolean hasExplicitWidth;
    public int halfScreenWidth;
    public int maxActionItems;
    public ActionMenuView menuView;
    /**
     * Width budget for action items, for example a 1080 px display with a 100 px overflow button
     * gives 540 - 100 = 440.
     */
    public int remainingWidth;
    /**
     * When true, any visible item with an expanded action view drops the action cap to zero for
     * that flagActionItems pass.
     */
    public boolean strictActionLimit;
    /**
     * Runnable posted to the menu view to open the overflow popup; while it is non-null,
     * showOverflowMenu refuses to post another and dismissPopupMenus can cancel it.
     */
    public OpenPopupRunnable openOverflowRunnable;
    public ActionMenuPresenter(Context systemContext) {
        this.systemContext = systemContext;
        inflater = LayoutInflater.from(systemContext);
        itemLayoutRes = R.layout.abc_action_menu_item_layout;
        visibleItemIds = new SparseBooleanArray();
        overflowTouchListener = new OverflowTouchListener(this);
    }
    @Override
    public final void setCallback(MenuPresenterCallback cb) {
        throw null;
    }
    /**
     * Walks the visible items in order and gives each one marked as an action button the child
     * slot matching its position, reusing the child already there when getItemView can.
     */
    @Override
    public final void updateMenuView() {
        boolean showOverflow;
        View currentView;
        MenuItemImpl oldChild;
        ViewGroup parent;
        ActionMenuView menuViewRef = this.menuView;
        ArrayList<MenuItemImpl> refs = null;
        if (menuViewRef != null) {
            final MenuBuilder menuBuilder = this.menu;
            int index = 0;
            if (menuBuilder != null) {
                // The menu marks its action items before isActionButton is read below.
                menuBuilder.flagActionItems();
                ArrayList<MenuItemImpl> result = this.menu.getVisibleItems();
                int uncommittedItemCount0 = result.size();
                for (int uncommittedItemCount1 = 0; uncommittedItemCount1 < uncommittedItemCount0; uncommittedItemCount1++) {
                    MenuItemImpl item = result.get(uncommittedItemCount1);
                    if (item.isActionButton()) {
                        // index counts only the action items placed so far, so child i of the menu
                        // view lines up with the i-th action item.
                        currentView = menuViewRef.getChildAt(index);
                        oldChild = currentView instanceof MenuItemView ? ((MenuItemView) currentView).getItemData() : null;
                        View actionView = getItemView(item, currentView, menuViewRef);
                        // A view now bound to a different item must not keep the old item's
                        // pressed state or mid-transition drawables.
                        if (item != oldChild) {
                            actionView.setPressed(false);
                            actionView.jumpDrawablesToCurrentState();
                        }
                        // A new or foreign view is first detached from any former parent, because
                        // addView throws if the child already has one.
                        if (actionView != currentView) {
                            parent = (ViewGroup) actionView.getParent();
                            if (parent != null) {
                                parent.removeView(actionView);
                            }
                            menuViewRef.addView(actionView, index);
                        }
                        index++;
                    }
                }
            }
            // drop every remaining child except the overflow button
            while (index < menuViewRef.getChildCount()) {
                // The overflow button is stepped over rather than removed, so it survives between
                // passes while the other leftover children are dropped.
                if (menuViewRef.getChildAt(index) == this.overflowButton) {
                    index++;
                } else
                    menuViewRef.removeViewAt(index);
            }
        }
        menuView.requestLayout();
        final MenuBuilder menuBuilder = this.menu;
        if (menuBuilder != null) {
            menuBuilder.flagActionItems();
            ArrayList<MenuItemImpl> actionItems = menuBuilder.actionItems;
            final int size = actionItems.size();
            for (int i = 0; i < size; i++) {
                MenuItemImpl menuItem = actionItems.get(i);
                menuItem.getClass();
            }
        }
        if (menuBuilder != null) {
            menuBuilder.flagActionItems();
            refs = menuBuilder.nonActionItems;
        }
        // The overflow button shows only if some item is not an action button, except a single
        // such item whose action view is expanded; one expanded item gives false, two items give
        // true.
        if (overflowReserved && refs != null) {
            final int size = refs.size();
            if (size == 1) {
                showOverflow = !refs.get(0).actionViewExpanded;
            } else
                showOverflow = size > 0;
        } else
            showOverflow = false;
        if (showOverflow) {
            if (overflowButton == null)
                overflowButton = new OverflowMenuButton(this, systemContext);
            // The button is re-added only when it is not already a child of the menu view, which
            // avoids needless remove and add calls.
            parent = (ViewGroup) this.overflowButton.getParent();
            if (parent != this.menuView) {
                if (parent != null)
                    parent.removeView(this.overflowButton);
                menuViewRef = this.menuView;
                ActionMenuViewLayoutParams layoutParams = ActionMenuView.h();
                layoutParams.isOverflowButton = true;
                menuViewRef.addView(this.overflowButton, layoutParams);
            }
        } else if (overflowButton != null) {
            // Without overflow, an existing button is removed, but only if the menu view currently
            // holds it.
            currentView = this.overflowButton;
            if (currentView.getParent() == menuViewRef)
                menuViewRef.removeView(this.overflowButton);
        }
        menuView.setOverflowReserved(overflowReserved);
    }
    /**
     * Sets the action cap and width budget that flagActionItems reads, so it must run before that
     * method.
     */
    @Override
    public final void initForMenu(final Context context, final MenuBuilder menu) {
        this.context = context;
        LayoutInflater.from(context);
        this.menu = menu;
        final Resources resources = context.getResources();
        // This method only ever sets the flag to true, so once reserved it stays reserved here.
        if (!hasExplicitWidth)
            overflowReserved = true;
        final int widthPixels = context.getResources().getDisplayMetrics().widthPixels;
        halfScreenWidth = widthPixels/2;
        final Configuration config = context.getResources().getConfiguration();
        // For example, a 411 x 731 dp phone has smallest width and width below 500, so it gets 3
        // items, while a tablet whose smallestScreenWidthDp is 800 gets 5.
        final int screenWidthDp = config.screenWidthDp;
        final int screenHeightDp = config.screenHeightDp;
        // number of action items allowed for the current screen size
        if (config.smallestScreenWidthDp > 600 || screenWidthDp > 600 || (screenWidthDp > 960 && screenHeightDp > 720) || (screenWidthDp > 720 && screenHeightDp > 960))
            maxActionItems = 5;
        else if (screenWidthDp >= 500 || (screenWidthDp > 640 && screenHeightDp > 480) || (screenWidthDp > 480 && screenHeightDp > 640))
            maxActionItems = 4;
        else if (screenWidthDp >= 360)
            maxActionItems = 3;
        else
            maxActionItems = 2;
        int width = this.halfScreenWidth;
        // The button is built once, takes any icon stored earlier (which is then dropped), and is
        // measured so its width can come off the budget.
        if (overflowReserved) {
            if (overflowButton == null) {
                overflowButton = new OverflowMenuButton(this, systemContext);
                if (hasOverflowIcon) {
                    overflowButton.setImageDrawable(overflowIcon);
                    overflowIcon = null;
                    hasOverflowIcon = false;
                }
                // Size 0 with mode 0 (MeasureSpec.UNSPECIFIED) lets the button take its natural
                // size.
                final int spec = View.MeasureSpec.makeMeasureSpec(0, 0);
                overflowButton.measure(spec, spec);
            }
            width -= overflowButton.getMeasuredWidth();
        } else
            overflowButton = null;
        remainingWidth = width;
        @SuppressWarnings("unused")
        final float displayDensity = resources.getDisplayMetrics().density;
    }
    /**
     * Closes the overflow popup (or cancels its pending open) and any showing submenu popup before
     * telling the callback.
     */
    @Override
    public final void onCloseMenu(final MenuBuilder menu, final boolean allMenusAreClosing) {
        dismissPopupMenus();
        if (subMenuPopup != null) {
            MenuPopupHelper popup = this.subMenuPopup;
            if (popup.isShowing())
                popup.menuPopup.dismiss();
        }
        if (callback != null)
            callback.onCloseMenu(menu, allMenusAreClosing);
    }
    @Override
    public final boolean onSubMenuSelected(SubMenuBuilder subMenu) {
        SubMenuBuilder submenu = subMenu;
        // A submenu with no visible items is not opened and reports false.
        if (!subMenu.hasVisibleItems())
            return false;
        // Climbs nested submenus to the one whose parent is this presenter's menu, because only
        // those top-level items can have views in the menu view to anchor to.
        while (submenu.parentMenu != this.menu)
            submenu = (SubMenuBuilder) submenu.parentMenu;
        final View anchor = findViewForItem(submenu.item);
        // With no MenuItemView bound to that top-level item there is nothing to anchor to, so the
        // submenu is not handled.
        if (anchor == null)
            return false;
        subMenu.item.getClass();
        int count0 = subMenu.items.size();
        // Icons are forced on in the popup as soon as one visible item of the submenu has an icon.
        boolean forceShowIcon = false;
        for (int count1 = 0; count1 < count0; count1++) {
            MenuItem item = subMenu.getItem(count1);
            if (item.isVisible() && item.getIcon() != null) {
                forceShowIcon = true;
                break;
            }
        }
        this.subMenuPopup = new ActionMenuPopup(this, context, subMenu, anchor);
        final ActionMenuPopup popup = this.subMenuPopup;
        popup.forceShowIcon = forceShowIcon;
        final MenuPopup popupRef = popup.menuPopup;
        if (popupRef != null)
            popupRef.setForceShowIcon(forceShowIcon);
        if (!popup.isShowing()) {
            if (popup.anchorView == null)
                throw new IllegalStateException("MenuPopupHelper cannot be used without an anchor");
            popup.showPopup(0, 0, false, false);
        }
        // The callback hears of the submenu only after its popup was shown; true marks the
        // selection as handled.
        if (callback != null)
            callback.onOpenSubMenu(subMenu);
        return true;
    }
    /**
     * Decides which visible items become action buttons in two passes: the first counts items and
     * works out how many slots ifRoom items may take; the second measures items against the width
     * budget.
     */
    @Override
    public final boolean flagActionItems() {
        final ArrayList<MenuItemImpl> visibleItems;
        int itemsSize;
        if (this.menu != null) {
            final ArrayList<MenuItemImpl> result = this.menu.getVisibleItems();
            itemsSize = result.size();
            visibleItems = result;
        } else {
            itemsSize = 0;
            visibleItems = null;
        }
        int maxActions = this.maxActionItems;
        int widthLimit = this.remainingWidth;
        final int spec = View.MeasureSpec.makeMeasureSpec(0, 0);
        final ActionMenuView parent = this.menuView;
        int requiredItems = 0;
        int totalActionItems = 0;
        int nonActionItems = 0;
        for (int i = 0; i < itemsSize; i++) {
            MenuItemImpl item = visibleItems.get(i);
            // Bit 2 is MenuItem.SHOW_AS_ACTION_ALWAYS and bit 1 is SHOW_AS_ACTION_IF_ROOM; an item
            // with neither sets requiredItems, meaning it can only go to overflow.
            if ((item.showAsAction & 2) == 2)
                totalActionItems++;
            else if ((item.showAsAction & 1) == 1)
                nonActionItems++;
            else
                requiredItems = 1;
            if (this.strictActionLimit && item.actionViewExpanded)
                maxActions = 0;
        }
        // Holds back a slot for the overflow button when some item must overflow or the candidates
        // exceed the cap; for example, with a cap of 3, two always items and two ifRoom items give
        // 4 > 3, so the cap becomes 2.
        if (this.overflowReserved && (requiredItems != 0 || (nonActionItems + totalActionItems > maxActions)))
            maxActions--;
        // Always items take their slots first, so in that example 2 - 2 leaves 0 slots for ifRoom
        // items; the value may go negative.
        maxActions -= totalActionItems;
        final SparseBooleanArray seenGroups = this.visibleItemIds;
        seenGroups.clear();
        int cellSize = 0;
        for (int i = 0; i < itemsSize; i++) {
            MenuItemImpl item = visibleItems.get(i);
            final int uncommittedItemCount = item.showAsAction;
            final boolean isAction = (uncommittedItemCount & 2) == 2;
            final int groupId = item.groupId;
            if (isAction) {
                // Always items are shown no matter the slot count or width, but they still use up
                // width and record their group.
                View actionView = getItemView(item, null, parent);
                actionView.measure(spec, spec);
                int measuredWidth = actionView.getMeasuredWidth();
                widthLimit -= measuredWidth;
                // cellSize is the width of the first item measured and serves as slack in the fit
                // test below.
                if (cellSize == 0)
                    cellSize = measuredWidth;
                if (groupId != 0)
                    seenGroups.put(groupId, true);
                item.setIsActionButton(true);
            } else if ((uncommittedItemCount & 1) == 1) {
                boolean isAction2 = seenGroups.get(groupId);
                // An ifRoom item is tried when a slot remains, or its group already has a shown
                // item, and the budget is still positive.
                boolean b = (maxActions > 0 || isAction2) && (widthLimit > 0);
                if (b) {
                    View actionView = getItemView(item, null, parent);
                    actionView.measure(spec, spec);
                    int measuredWidth = actionView.getMeasuredWidth();
                    widthLimit -= measuredWidth;
                    if (cellSize == 0)
                        cellSize = measuredWidth;
                    // The item still fits if the budget stays above -cellSize; for example, with a
                    // budget of 100, a cell of 120 and an item of 150, the budget becomes -50 and
                    // -50 + 120 = 70 > 0, so the item is shown.
                    b &= widthLimit + cellSize > 0;
                }
                // Group id 0 means no group, so it is never recorded.
                if (b && groupId != 0)
                    seenGroups.put(groupId, true);
                else if (isAction2) {
                    // the group no longer fits: demote its earlier items as well
                    seenGroups.put(groupId, false);
                    // Each earlier item of the demoted group that was an action button gives its
                    // slot back before it is cleared.
                    for (int j = 0; j < i; j++) {
                        MenuItemImpl checkFlagItem = visibleItems.get(j);
                        if (checkFlagItem.groupId == groupId) {
                            if (checkFlagItem.isActionButton())
                                maxActions++;
                            checkFlagItem.setIsActionButton(false);
                        }
                    }
                }
                if (b)
                    maxActions--;
                item.setIsActionButton(b);
            } else
                item.setIsActionButton(false);
        }
        // Returns true whatever the outcome.
        return true;
    }
    /**
     * Scans the menu view's children for the MenuItemView bound to this exact item; it returns
     * null when there is no menu view or no match.
     */
    private View findViewForItem(final MenuItemImpl item) {
        int i;
        final ViewGroup parent = this.menuView;
        if (parent == null)
            return null;
        int count = parent.getChildCount();
        for (i = 0; i < count; ++i) {
            View child = parent.getChildAt(i);
            if (child instanceof MenuItemView) {
                if (((MenuItemView) child).getItemData() == item)
                    return child;
            }
        }
        return null;
    }
    /**
     * A pending posted open is cancelled and counts as a dismissal; otherwise the overflow popup
     * is dismissed if showing. The result is true whenever either existed.
     */
    public final boolean dismissPopupMenus() {
        final OpenPopupRunnable postedOpenRunnable = this.openOverflowRunnable;
        if (postedOpenRunnable != null) {
            final View menuViewRef = this.menuView;
            if (menuViewRef != null) {
                menuViewRef.removeCallbacks(postedOpenRunnable);
                this.openOverflowRunnable = null;
                return true;
            }
        }
        ActionMenuPopup popup = this.overflowPopup;
        if (popup != null) {
            if (popup.isShowing())
                popup.menuPopup.dismiss();
            return true;
        }
        return false;
    }
    /**
     * Opens the overflow only if space is reserved, no overflow popup is showing, the menu and
     * view exist, no open is pending, and at least one item is not an action button. The popup is
     * opened later through menuView.post, so true means scheduled, not shown.
     */
    public final boolean showOverflowMenu() {
        if (this.overflowReserved) {
            ActionMenuPopup popupHelper = this.overflowPopup;
            if (popupHelper == null || !popupHelper.isShowing()) {
                if (this.menu != null && menuView != null && openOverflowRunnable == null) {
                    this.menu.flagActionItems();
                    if (!this.menu.nonActionItems.isEmpty()) {
                        popupHelper = new ActionMenuPopup(this, this.context, this.menu, this.overflowButton);
                        final OpenPopupRunnable runnable = new OpenPopupRunnable(this, popupHelper, 1, false);
                        this.openOverflowRunnable = runnable;
                        menuView.post(runnable);
                        return true;
                    }
                    return false;
                }
                return false;
            }
        }
        return false;
    }
    /**
     * Both return false, so this presenter takes no part in expanding or collapsing item action
     * views.
     */
    @Override
    public final boolean expandItemActionView(MenuItemImpl item) {
        return false;
    }
    @Override
    public final boolean collapseItemActionView(MenuItemImpl item) {
        return false;
    }
    /**
     * Uses the item's own action view unless it has none or it is collapsible; otherwise it binds
     * a MenuItemView, reusing view when possible or inflating one without attaching it, and wires
     * the invoker and one shared popup callback, created on first use.
     */
    public final View getItemView(final MenuItemImpl item, final View view, final ActionMenuView parent) {
        View actionView = item.actionView != null ? item.actionView : null;
        if (actionView == null || item.hasCollapsibleActionView()) {
            final MenuItemView itemView;
            if (view instanceof MenuItemView)
                itemView = (MenuItemView) view;
            else
                itemView = (MenuItemView) this.inflater.inflate(this.itemLayoutRes, parent, false);
            itemView.initialize(item);
            ((ActionMenuItemView) itemView).setItemInvoker((ActionMenuView) this.menuView);
            if (this.actionItemCallback == null)
                this.actionItemCallback = new ActionMenuItemCallback(this);
            ((ActionMenuItemView) itemView).setPopupCallback(this.actionItemCallback);
            actionView = (View) itemView;
        }
        // 8 is View.GONE and 0 is View.VISIBLE: the button is hidden while the item's action view
        // is expanded.
        actionView.setVisibility(item.actionViewExpanded ? 8 : 0);
        final ViewGroup.LayoutParams lp = actionView.getLayoutParams();
        // parent must be non-null; getClass() throws NullPointerException otherwise.
        parent.getClass();
        // Params that are not ActionMenuViewLayoutParams are converted so the menu view gets the
        // params type it lays out.
        if (!(lp instanceof ActionMenuViewLayoutParams))
            actionView.setLayoutParams(ActionMenuView.i(lp));
        return actionView;
    }
}
