package app.settings.nativead;

import com.ixderio.zsirozas.settings.SettingsActivity;

import f.d.b.b.a.k_2;

import l.g.b.d;

public final class SettingsAdListener2 extends f.d.b.b.a.c {
    public final SettingsActivity instance;

    public SettingsAdListener2(SettingsActivity settingsActivity) {
        this.instance = settingsActivity;
    }

    @Override // f.d.b.b.a.c
    public void c(k_2 error) {
        d.e(error, "e");
        // When this callback receives an error, the ad container is emptied so no stale ad views
        // remain.
        SettingsActivity.getBinding(this.instance).adView.removeAllViews();
    }
}
