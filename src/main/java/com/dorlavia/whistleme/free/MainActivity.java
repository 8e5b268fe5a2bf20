/*
 * Builds the main screen in code. A black header row holds a help icon, an on/off toggle tied to
 * the stored enabled setting and, for package names ending in ".free", an apps icon. The settings
 * view fills the center, and an image sits at the bottom right behind everything. A
 * DependencyRegistry collects the activity and a scroll container with faded edges and is passed
 * to the settings view. The content is set and marked ready before the ad controller hides its
 * banner.
 */
package com.dorlavia.whistleme.free;

import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.os.Binder;
import android.text.Html;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.ToggleButton;

import unnamed.AdController;
import unnamed.CheckedChangeListener;
import unnamed.DependencyRegistry;
import unnamed.DimenUtils;
import unnamed.HeaderFooterLayout;
import unnamed.LayoutWrapper;
import unnamed.LocalizedStrings;
import unnamed.LogHub;
import unnamed.Logger2;
import unnamed.MainBaseActivity;
import unnamed.MenuClickListener;
import unnamed.SettingsActivity;
import unnamed.UiStyle;
import unnamed.ViewClickListener;
import unnamed.WhistleSettingsView;

public class MainActivity extends MainBaseActivity {

//--------------------- Static Fields ---------------------


    public static final int defaultMode = 0;

//--------------------- Methods ---------------------

    @Override
    public final void buildContent() {
        // A uid mismatch is only logged, and building continues either way.
        if (Binder.getCallingUid() != android.os.Process.myUid()) {
            LogHub.logger.error("caller uid " + Binder.getCallingUid() + " is different than my uid " + android.os.Process.myUid());
        }

        // The registry is filled with the activity and containers below, then stored in the
        // inherited registry field before WhistleSettingsView is built with it.
        DependencyRegistry dependencyRegistry = new DependencyRegistry();
        dependencyRegistry.activity = this;


        LinearLayout universalContainer = new LinearLayout(this);
        dependencyRegistry.layoutContainer = universalContainer;
        universalContainer.setOrientation(LinearLayout.VERTICAL);
        universalContainer.setGravity(Gravity.CENTER);
        int padding = DimenUtils.dpToPx(20);
        universalContainer.setPadding(padding, padding, padding, padding);

        universalContainer.setMinimumWidth(DimenUtils.dpToPx(500));

        ScrollView scrollView = new ScrollView(this);
        scrollView.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT));
        scrollView.addView(universalContainer);


        // The RelativeLayout returned around the scroll view is both stored in the registry and
        // added as the frame's first child.
        RelativeLayout adHolder = LayoutWrapper.wrap(scrollView);

        dependencyRegistry.relativeLayout = adHolder;


        ViewGroup scrollHolder = new FrameLayout(this);
        dependencyRegistry.frameLayout = scrollHolder;

        scrollHolder.addView(adHolder);

        // Two 48 dp bands, anchored top and bottom, fade from opaque black through
        // blendAlpha(black, 0.2f) to color 0, which is fully transparent.
        int gradientBorderSize = DimenUtils.dpToPx(48);
        int baseColor = Color.BLACK;
        GradientDrawable topGradient = new GradientDrawable(GradientDrawable.Orientation.TOP_BOTTOM,
                new int[]{baseColor, Logger2.blendAlpha(baseColor, 0.2f), 0});
        View topGradientView = new View(this);
        topGradientView.setBackground(topGradient);
        RelativeLayout.LayoutParams topRl = new RelativeLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                gradientBorderSize
        );
        topRl.addRule(RelativeLayout.ALIGN_PARENT_TOP);
        GradientDrawable bottomGradient = new GradientDrawable(GradientDrawable.Orientation.BOTTOM_TOP,
                new int[]{baseColor, Logger2.blendAlpha(baseColor, 0.2f), 0});
        View bottomGradientView = new View(this);
        bottomGradientView.setBackground(bottomGradient);
        RelativeLayout.LayoutParams bottomRl = new RelativeLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                gradientBorderSize
        );
        bottomRl.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
        RelativeLayout rl = new RelativeLayout(this);
        rl.addView(topGradientView, topRl);
        rl.addView(bottomGradientView, bottomRl);

        // Added after the wrapped scroll view, so the FrameLayout draws the gradients on top of
        // the scrolling content.
        scrollHolder.addView(rl);


        universalContainer.setShowDividers(LinearLayout.SHOW_DIVIDER_MIDDLE);
        universalContainer.setDividerDrawable(getDrawable(R.drawable.shape_divider));


        registry = dependencyRegistry;
        // The last argument is true exactly when the package name ends in ".free", the same test
        // that later decides whether the apps icon exists.
        settingsView = new WhistleSettingsView(this, this, preferences, this.registry, getPackageName().endsWith(".free"));

        headerFooterLayout = new HeaderFooterLayout(this);

        int padding15 = DimenUtils.dpToPx(15);
        int padding5 = DimenUtils.dpToPx(5);
        int paddingRightHelp = DimenUtils.dpToPx(30);
        // From 15, 5 and 30 dp, each icon box is about 45+5 = 50 dp wide and 45+15 = 60 dp tall.
        // With padding 15+5 across and 15+15 down, this leaves a roughly 30 dp square for the
        // image.
        int iconPadding = paddingRightHelp + padding15;
        int iconWidth = iconPadding + padding5;
        int iconHeight = iconPadding + padding15;

        LinearLayout topLayoutLinearLayout = new LinearLayout(this);

        topLayoutLinearLayout.setGravity(Gravity.CENTER_VERTICAL);

        ImageView helpImageView = createIconView(R.drawable.ic_action_help, iconWidth, iconHeight);

        helpImageView.setOnClickListener(new ViewClickListener(this, 0));


        helpImageView.setPadding(padding15, padding15, padding5, padding15);

        topLayoutLinearLayout.addView(helpImageView);


        LinearLayout centerLayoutLinearLayout = new LinearLayout(this);
        centerLayoutLinearLayout.setOrientation(LinearLayout.VERTICAL);
        centerLayoutLinearLayout.setGravity(Gravity.CENTER);


        toggleButton = new ToggleButton(this);
        UiStyle.styleToggleButton(toggleButton);
        toggleButton.setGravity(Gravity.CENTER);

        // height=70

        toggleButton.setLayoutParams(new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, 1));
        toggleButton.setTransformationMethod(null);
        toggleButton.setHeight(DimenUtils.dpToPx(70));
        // The labels come from the "structure" strings and are parsed as HTML, so any markup in
        // them is rendered.
        toggleButton.setTextOn(Html.fromHtml(LocalizedStrings.getStringOrEmpty("app.enabled", "structure")));
        toggleButton.setTextOff(Html.fromHtml(LocalizedStrings.getStringOrEmpty("app.disabled", "structure")));
        // The checked state is set before the listener is attached, so restoring it does not fire
        // the change handler.
        toggleButton.setChecked(SettingsActivity.isAppEnabled(preferences));
        toggleButton.setOnCheckedChangeListener(new CheckedChangeListener(this, 3));
        centerLayoutLinearLayout.addView(toggleButton);

        toggleButton.setMinimumWidth(DimenUtils.dpToPx(300));
        centerLayoutLinearLayout.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT, 1));


        topLayoutLinearLayout.addView(centerLayoutLinearLayout);


        // With any other package suffix, appsButton is null and the row holds only the help icon
        // and the toggle column.
        if (getPackageName().endsWith(".free")) {
            appsButton = createIconView(
                    R.drawable.ic_action_apps,
                    iconWidth, iconHeight
            );


            appsButton.setOnClickListener(new MenuClickListener(this, 4));
        } else {
            appsButton = null;
        }

        if (appsButton != null) {
            appsButton.setPadding(padding5, padding15, padding15, padding15);

            topLayoutLinearLayout.addView(appsButton);
        }

        topLayoutLinearLayout.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT));
        headerFooterLayout.setTop(topLayoutLinearLayout);

        headerFooterLayout.getTopContainer().setBackgroundColor(Color.BLACK);

        headerFooterLayout.setCenter(settingsView);

        // This image is added to the FrameLayout first, so the header/footer layout draws over it.
        LinearLayout imageLayout = new LinearLayout(this);
        imageLayout.setGravity(Gravity.BOTTOM|Gravity.END);
        ImageView imageView = new ImageView(this);
        imageView.setAdjustViewBounds(true);
        imageView.setImageResource(R.drawable.android);
        imageLayout.addView(imageView);
        int maximumHeight = DimenUtils.dpToPx(400);
        // getLayoutParams() is non-null because addView just above gave the image default params.
        // The height is fixed at 400 dp, and adjustViewBounds lets the width follow the aspect
        // ratio.
        imageView.getLayoutParams().height = maximumHeight;


        ViewGroup rootLayout = new FrameLayout(this);
        rootLayout.addView(imageLayout);
        rootLayout.addView(headerFooterLayout);

        setContentView(rootLayout);
        setReady(true);

        AdController adController = this.adController;

        // The banner is hidden only when an ad controller exists.
        if (adController != null) {
            adController.setBannerVisible(headerFooterLayout, false);

        }

        headerFooterLayout.getBottomContainer().setBackgroundColor(Color.BLACK);
    }
}
