/*
 * Full-screen no-network notice whose portrait or landscape layout is chosen from
 * App.get().isPortrait. initView shows either a text tip or, for Arabic, an image tip, pads it for
 * the orientation, and makes a tap on the content close the screen. initView relies on contentView
 * having been inflated first by initContentView.
 */
package com.jalnoren.activity;

import android.view.View;
import android.widget.ImageView;

import com.jalnoren.R;
import com.jalnoren.app.App;
import com.jalnoren.base.BaseAppActivity;
import com.ralbetec.jalnoren.utils.LanguageUtil;
import com.superdo.magina.autolayout.util.AutoLayoutUtils;
import com.superdo.magina.autolayout.widget.AutoTextView;

/**
 * @desc Base UnNetWork Activity
 */
public class CommonUnNetworkActivity extends BaseAppActivity {
    private View contentView;

    private AutoTextView tipsText;
    private ImageView arTipsImage;

    @Override
    protected View initContentView() {
        if (App.get().isPortrait) {
            contentView = getLayoutInflater().inflate(R.layout.common_unnetwork_activity_vertical, null);
        } else {
            contentView = getLayoutInflater().inflate(R.layout.common_unnetwork_activity, null);
        }
        return contentView;
    }

    /**
     * Overridden empty: the screen reads no Intent extras.
     */
    @Override
    protected void initExtra() {

    }

    @Override
    protected void initView() {
        super.initView();
        tipsText = contentView.findViewById(R.id.common_unnetwork_activity_tips);
        arTipsImage = contentView.findViewById(R.id.common_unnetwork_activity_tips_ar);
        // Arabic gets the image instead of the text; each branch hides the other view so only one
        // tip shows.
        if ("ar".equals(LanguageUtil.getLanguage())) {
            tipsText.setVisibility(View.GONE);
            arTipsImage.setVisibility(View.VISIBLE);
            if (App.get().isPortrait) {
                // Left, top, right and bottom padding, with separate values for the portrait and
                // landscape layouts.
                AutoLayoutUtils.setPadding(arTipsImage, 550.0F, 20.0F, 130.0F, 0.0F);
            } else {
                AutoLayoutUtils.setPadding(arTipsImage, 680.0F, 150.0F, 130.0F, 0.0F);
            }
        } else {
            tipsText.setVisibility(View.VISIBLE);
            arTipsImage.setVisibility(View.GONE);
            if (App.get().isPortrait) {
                AutoLayoutUtils.setPadding(tipsText, 500.0F, 80.0F, 50.0F, 80.0F);
            } else {
                AutoLayoutUtils.setPadding(tipsText, 680.0F, 210.0F, 130.0F, 80.0F);
            }
        }
        // The listener sits on the root, so a tap anywhere that no child handles closes the
        // screen.
        contentView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }


}
