package app.onlinegame;

/**
 * Writes a new game document to the "games" collection with the current user as master and only
 * participant.
 */
public final class CreateGameTask implements Runnable {
	public final OnlineGameStarter owner;
	@Override
	public final void run() {
		l.b gameStatus = new l.b("status", "WAIT_FOR_INVITED_USER");
		l.b gameMaster = new l.b("master", owner.currentUser.getId());
		// participants pairs the user's id with the user object. playerSize starts at 1 to match
		// this single entry.
		l.b participant = new l.b(owner.currentUser.getId(), owner.currentUser);
		l.b gameParticipants = new l.b("participants", f.d.b.c.a.L0(participant));
		l.b gamePlayerSize = new l.b("playerSize", 1);
		l.b[] gameFields = new l.b[5];
		f.d.d.x.r.e createdTime = f.d.d.x.r.a;
		gameFields[0] = new l.b("created", createdTime);
		gameFields[1] = gameStatus;
		gameFields[2] = gameMaster;
		gameFields[3] = gameParticipants;
		gameFields[4] = gamePlayerSize;
		f.d.d.x.k_2 games = owner.firestore.a("games");
		l.g.b.d.d(games, "db.collection(GAMES_COLLECTION_PATH)");
		// The add result goes to InviteLinkSuccessListener or JoinGameFailureListener, both bound
		// to the owner.
		games.g(l.e.b.d(gameFields)).i(new InviteLinkSuccessListener<>(owner)).f(new JoinGameFailureListener(owner));
	}

	public CreateGameTask(OnlineGameStarter starter) {
		owner = starter;
	}
}
