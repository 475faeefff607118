package app.onlinegame;

import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;

import java.util.Objects;
import java.util.concurrent.Executor;

/**
 * Runs once the new game document is written. It builds a short share link for the game's id, then
 * starts listening to the game.
 */
public final class InviteLinkSuccessListener<TResult> implements f.d.b.b.m.f_2 {
    public final OnlineGameStarter starter;

    public InviteLinkSuccessListener(OnlineGameStarter onlineGameStarter) {
        this.starter = onlineGameStarter;
    }

    @Override
    public void c(Object obj) {
        f.d.d.x.m_2 documentReference = (f.d.d.x.m_2) obj;
        // 3: waiting for the invited user
        this.starter.gameStatus = 3;
        f.d.d.r.i_2.a().c("onlineGameStatus startdialog", "WAIT_FOR_INVITED_USER");
        OnlineGameStarter onlineGameStarter = this.starter;
        l.g.b.d.d(documentReference, "documentReference");
        // The document id is carried in the rid query parameter of the deep link.
        String gameId = documentReference.a_4.o.n();
        l.g.b.d.d(gameId, "documentReference.id");
        Objects.requireNonNull(onlineGameStarter);
        f.d.d.t.b dynamicLinks = f.d.d.t.b.c();
        l.g.b.d.b(dynamicLinks, "FirebaseDynamicLinks.getInstance()");
        l.g.b.d.f(dynamicLinks, "$this$shortLinkAsync");
        f.d.d.t.a builder = f.d.d.t.b.c().a();
        l.g.b.d.b(builder, "FirebaseDynamicLinks.get\u2026nce().createDynamicLink()");
        l.g.b.d.e(builder, "$receiver");
        Uri parse = Uri.parse("https://cardgame.example?rid=" + gameId);
        builder.c.putParcelable("link", parse);
        // The prefix is also stored under "domain" without its scheme, but only when it matches
        // one of the two accepted host patterns.
        if ("https://cardgame.page.link".matches("(https:\\/\\/)?[a-z0-9]{3,}\\.app\\.goo\\.gl$") || "https://cardgame.page.link".matches("(https:\\/\\/)?[a-z0-9]{3,}\\.page\\.link$")) {
            builder.b.putString("domain", "https://cardgame.page.link".replace("https://", ""));
        }
        builder.b.putString("domainUriPrefix", "https://cardgame.page.link");
        l.g.b.d.f(builder, "$this$androidParameters");
        l.g.b.d.f("com.example.cardgame", "packageName");
        Bundle bundle = new Bundle();
        bundle.putString("apn", "com.example.cardgame");
        bundle.putInt("amv", 1);
        builder.c.putAll(bundle);
        l.g.b.d.f(builder, "$this$socialMetaTagParameters");
        Bundle bundle2 = new Bundle();
        bundle2.putString("st", "Invite you to Zsirozas");
        bundle2.putString("sd", "Hi mate, would you like to game with me in Zsirozas?");
        bundle2.putParcelable("si", Uri.parse("https://studio.example/cardgame_app.jpg"));
        builder.c.putAll(bundle2);
        // With no API key or no domain prefix in the builder's bundle, this throws
        // IllegalArgumentException and listenToGame is never reached.
        if (builder.b.getString("apiKey") != null) {
            f.d.d.t.e.l_2 linksImpl = builder.a;
            Bundle bundle3 = builder.b;
            Objects.requireNonNull(linksImpl);
            Uri uri = (Uri) bundle3.getParcelable("dynamicLink");
            if (!TextUtils.isEmpty(bundle3.getString("domainUriPrefix")) || uri != null) {
                // The share listener and the failure listener run on the same executor. A failure
                // goes to ErrorFailureListener with the starter.
                f.d.b.b.m.i_2 task = linksImpl.a_4.e(1, new f.d.d.t.e.i_2(bundle3));
                l.g.b.d.b(task, "builder.buildShortDynamicLink()");
                InviteShareSuccessListener successListener = new InviteShareSuccessListener<>(onlineGameStarter);
                f.d.b.b.m.h0 taskImpl = (f.d.b.b.m.h0) task;
                Executor executor = f.d.b.b.m.k_2.a;
                taskImpl.j(executor, successListener);
                taskImpl.g(executor, new ErrorFailureListener(onlineGameStarter));
                l.g.b.d.d(taskImpl, "Firebase.dynamicLinks.sh\u2026 closeGame() })\n        }");
                // Listening starts as soon as the link request is queued, without waiting for it
                // to finish.
                OnlineGameStarter.listenToGame(this.starter, documentReference);
                return;
            }
            throw new IllegalArgumentException("FDL domain is missing. Set with setDomainUriPrefix() or setDynamicLinkDomain().");
        }
        throw new IllegalArgumentException("Missing API key. Set with setApiKey().");
    }
}
