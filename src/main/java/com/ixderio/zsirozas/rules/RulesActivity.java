/*
 * Opens the rules screen with a fade, inflates its layout and hands the binding, together with the
 * large-screen flag, to RulesTextStyler before showing the root view.
 */
package com.ixderio.zsirozas.rules;

import android.os.Bundle;

import com.ixderio.zsirozas.R;

import app.base.BaseActivity;
import app.ui.binding.RulesBinding;
import app.ui.rules.RulesTextStyler;

/**
 * Rules screen: the texts of the rules, sized through RulesTextStyler.
 */
public final class RulesActivity extends BaseActivity {
    public RulesTextStyler rulesView;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Called right after super.onCreate, so these fade animations replace the default
        // transition into this screen.
        overridePendingTransition(R.anim.fade_in, R.anim.fade_out);
        RulesBinding binding = RulesBinding.inflate(getLayoutInflater());
        rulesView = new RulesTextStyler(binding, isLargeScreen);
        setContentView(binding.rootView);
    }
}
