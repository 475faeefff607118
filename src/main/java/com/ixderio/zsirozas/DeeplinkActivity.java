/*
 * Opens shared invite links by resolving them through Firebase Dynamic Links and taking the text
 * after the single "rid=" marker in the resolved link. That text goes to MainActivity as the
 * "DEEPLINK_EXTRA" string extra, and finishAffinity() then closes this activity and the ones below
 * it in the task that share its affinity. When no invite is recognised, the activity closes
 * without starting anything.
 */
package com.ixderio.zsirozas;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

import com.google.android.gms.tasks.OnSuccessListener;
import com.google.firebase.dynamiclinks.FirebaseDynamicLinks;
import com.google.firebase.dynamiclinks.PendingDynamicLinkData;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public final class DeeplinkActivity extends AppCompatActivity {
    @Override
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        Intent intent = new Intent(this, MainActivity.class);
        if (getIntent() != null) {
            if (getIntent().getData() != null) {
                // Only the shared invites, whose text contains "cardgame.page.link", are resolved through Dynamic
                // Links. Any other link, or none, just closes this activity.
                if (String.valueOf(getIntent().getData()).contains("cardgame.page.link")) {
                    FirebaseDynamicLinks dynamicLinks = FirebaseDynamicLinks.getInstance();
                    // Passing this activity scopes both listeners to its lifecycle, so they are
                    // removed if the activity stops before the lookup completes.
                    dynamicLinks.getDynamicLink(getIntent()).addOnSuccessListener(this, new OnSuccessListener<PendingDynamicLinkData>() {
                        @Override
                        public void onSuccess(PendingDynamicLinkData linkData) {
                            // linkData is null when the intent holds no dynamic link, and that
                            // case goes straight to finish().
                            if (linkData != null) {
                                Uri uri = linkData.getLink();
                                String link = String.valueOf(uri);
                                // Split the link at every "rid=" occurrence, keeping empty parts.
                                String delimiter = "rid=";
                                List<String> parts;
                                int index = link.indexOf(delimiter, 0);
                                if (index != -1) {
                                    ArrayList<String> found = new ArrayList<>(10);
                                    parts = found;
                                    int start = 0;
                                    do {
                                        found.add(link.substring(start, index));
                                        // Skip the four marker characters so the next search
                                        // starts after this occurrence.
                                        start = delimiter.length() + index;
                                        index = link.indexOf(delimiter, start);
                                    } while (index != -1);
                                    found.add(link.substring(start));
                                } else {
                                    parts = Collections.singletonList(link);
                                }
                                // Only exactly one "rid=" gives two parts: a link ending in
                                // "?rid=ABC" splits into the text before the marker and "ABC", and
                                // "ABC" is passed on. No marker or two markers start nothing, and
                                // a link ending right at "rid=" passes an empty string.
                                if (parts.size() == 2) {
                                    String str = parts.get(1);
                                    intent.putExtra("DEEPLINK_EXTRA", str);
                                    DeeplinkActivity.this.startActivity(intent);
                                    DeeplinkActivity.this.finishAffinity();
                                }
                            }
                            // A link that leads to no game closes this activity as well.
                            DeeplinkActivity.this.finish();
                        }
                    }).addOnFailureListener(this, DeeplinkFailureListener.instance);
                    // Returning keeps the activity open until the lookup answers; the finish()
                    // below serves intents without a matching link.
                    return;
                }
            }
        }
        finish();
    }
}
