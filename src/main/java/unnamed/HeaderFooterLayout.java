/*
 * Builds a vertical frame with a full-width top strip and bottom strip, plus a middle row of left,
 * center and right panes. The middle row takes all leftover height. Each setter empties its pane
 * and then adds at most one child, so passing null just clears that slot. Visibility changes go to
 * the five panes rather than to the frame itself.
 */
package unnamed;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

public final class HeaderFooterLayout   extends LinearLayout {


        /**
         * The top and bottom panes are EdgeContainers, a LinearLayout subtype, which is why the
         * getters can return them as LinearLayout.
         */
        public final EdgeContainer top;
        public final LinearLayout center;
        public final LinearLayout left;
        public final LinearLayout right;
        public final EdgeContainer bottom;

        public final LinearLayout getTopContainer() {
            return top;
        }

        public final LinearLayout getCenterContainer() {
            return center;
        }

        public final LinearLayout getLeftContainer() {
            return left;
        }

        public final LinearLayout getRightContainer() {
            return right;
        }

        public final LinearLayout getBottomContainer() {
            return bottom;
        }

        /**
         * Side panes reset their minimum size to 0 whether or not a view is given. A given view
         * fills its pane, whose height wraps that view.
         */
        public final void setTop(View view) {
            EdgeContainer container = this.top;
            container.removeAllViews();

            // Null leaves the pane empty with no minimum height, so it collapses to zero height
            // under WRAP_CONTENT.
            if (view == null) {
                container.setMinimumHeight(0);
            } else {
                container.setMinimumHeight(0);
                container.addView(view, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams
                              .MATCH_PARENT));
            }
        }

        /**
         * The center child gets MATCH_PARENT params before being added, so it fills the weighted
         * center pane whatever params it had.
         */
        public final void setCenter(View view) {
            LinearLayout container = this.center;
            container.removeAllViews();

            if (view != null) {
                view.setLayoutParams(new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
                container.addView(view);
            }
        }

        /**
         * Left and right children wrap their width and fill the row's height.
         */
        public final void setLeft(View view) {
            LinearLayout container = this.left;
            container.removeAllViews();

            if (view == null) {
                container.setMinimumWidth(0);
            } else {
                container.setMinimumWidth(0);
                container.addView(view, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.MATCH_PARENT));
            }
        }

        public final void setRight(View view) {
            LinearLayout container = this.right;
            container.removeAllViews();

            if (view == null) {
                container.setMinimumWidth(0);
            } else {
                container.setMinimumWidth(0);
                container.addView(view, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.MATCH_PARENT));
            }
        }

        public final void setBottom(View view) {
            EdgeContainer container = this.bottom;
            container.removeAllViews();

            if (view == null) {
                container.setMinimumHeight(0);
            } else {
                container.setMinimumHeight(0);
                container.addView(view, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
            }
        }

        /**
         * super is not called, so the frame and the middle row keep their own visibility while the
         * five panes change. Hiding with GONE therefore collapses the panes, but the frame still
         * occupies its place in its parent.
         */
        @Override
        public void setVisibility(int visibility) {
            this.bottom.setVisibility(visibility);
            this.top.setVisibility(visibility);

            this.right.setVisibility(visibility);
            this.left.setVisibility(visibility);
            this.center.setVisibility(visibility);
        }

        /**
         * Children are added in order top, middle row, bottom, which fixes their vertical
         * stacking. The final pane fields must all be assigned here.
         */
        public HeaderFooterLayout(Activity ctx) {
            super(ctx);
            setOrientation(VERTICAL);

            // The top pane is built with 0 and the bottom one with 1 as the last argument.
            this.top = new EdgeContainer(this, ctx,0);

            top.setLayoutParams(new LinearLayout.LayoutParams( ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
            this.addView(top);

            LinearLayout linearLayout = new LinearLayout(ctx);
            // Weight 1 with MATCH_PARENT height in the vertical frame makes the row absorb the
            // space the top and bottom panes leave free.
            linearLayout.setLayoutParams( new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT,1));
            linearLayout.setOrientation(HORIZONTAL);

            this.left = new LinearLayout(ctx);
            left.setLayoutParams(new LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.MATCH_PARENT));
            linearLayout.addView(left);

            this.center = new LinearLayout(ctx);
            // Weight 1 lets the center take whatever width the wrap-content left and right panes
            // leave.
            center.setLayoutParams(new LayoutParams( ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT,1));
            linearLayout.addView(center);
            this.right = new LinearLayout(ctx);
            right.setLayoutParams( new LayoutParams( ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.MATCH_PARENT));
            linearLayout.addView(right);
            this.addView(linearLayout);
            this.bottom = new EdgeContainer(this, ctx, 1);
            this.bottom.setLayoutParams(new LayoutParams( ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
            this.addView(this.bottom);
        }


}
