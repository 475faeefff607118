/*
 * Keeps which participant sits at which compass seat, a current seat index with its player id, and
 * the order in which seats follow each other. seatPlayers must run first: it fills seats, records
 * startingPlayerId and sets the current seat, and every other method reads seats. advanceTurn
 * steps by list index, while findNextSeat and getTurnOrder step by direction. The lookups scan
 * seats and take the first match, throwing NoSuchElementException when none matches.
 */
package app.deal;

import app.cards.table.CardPlayer;
import app.cards.table.Seat;
import com.ixderio.zsirozas.R;
import com.ixderio.zsirozas.onlinegame.Participant;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

import kotlin.collections.CollectionsKt;
import kotlin.random.Random;

public final class SeatingManager {
    /**
     * Zero would make the random pick in advanceTurn throw ArithmeticException.
     */
    public final int seatCount;
    public final String gamerPlayerName;
    public List<CardPlayer> seats = new ArrayList<>();
    public String currentPlayerId = "";
    /**
     * -1 means no current seat yet, so advanceTurn picks one at random.
     */
    public int currentSeatIndex = -1;
    public String startingPlayerId = "";

    public SeatingManager(int seatCount, String gamerPlayerName) {
        this.seatCount = seatCount;
        this.gamerPlayerName = gamerPlayerName;
    }

    /**
     * get(1) needs at least two participants. If gamerPlayer is participant 0's id, participant 0
     * goes SOUTH with the player avatar and participant 1 goes NORTH; in every other case they
     * swap, even when neither id matches.
     */
    public final void seatPlayers(List<Participant> participants, String gamerPlayer, int seatIndex) {
        this.seats.clear();
        if (Objects.equals(gamerPlayer, participants.get(0).getId())) {
            this.seats.add(new CardPlayer(participants.get(0).getName(), participants.get(0).getId(), R.drawable.avatar_player, true, Seat.SOUTH));
            this.seats.add(new CardPlayer(participants.get(1).getName(), participants.get(1).getId(), R.drawable.avatar_other, false, Seat.NORTH));
        } else {
            this.seats.add(new CardPlayer(participants.get(0).getName(), participants.get(0).getId(), R.drawable.avatar_other, false, Seat.NORTH));
            this.seats.add(new CardPlayer(participants.get(1).getName(), participants.get(1).getId(), R.drawable.avatar_player, true, Seat.SOUTH));
        }

        this.startingPlayerId = gamerPlayer;
        // A given seatIndex must be 0 or 1 to fit the two seats. With -1, a repeated call steps on
        // from the previous currentSeatIndex, since nothing here resets it.
        if (seatIndex != -1) {
            this.currentSeatIndex = seatIndex;
            this.currentPlayerId = this.seats.get(seatIndex).playerId;
        } else {
            this.advanceTurn();
        }
    }

    // Picks a random first seat, otherwise moves on to the next seat and wraps around.
    public final void advanceTurn() {
        int seatIndex = this.currentSeatIndex;
        if (seatIndex == -1) {
            // nextInt(100) gives 0 to 99; with two seats, a draw of 37 gives seat 1.
            this.currentSeatIndex = Random.Default.nextInt(100) % this.seatCount;
        } else {
            // With two seats, index 1 becomes 2, reaches the count and wraps to 0.
            seatIndex++;
            this.currentSeatIndex = seatIndex;
            if (seatIndex >= this.seatCount) {
                this.currentSeatIndex = 0;
            }
        }

        this.currentPlayerId = this.seats.get(this.currentSeatIndex).playerId;
    }

    /**
     * Two seats alternate SOUTH and NORTH; three go SOUTH, WEST, NORTH, then SOUTH again; any
     * other count gives the SOUTH player.
     */
    public final CardPlayer findNextSeat(String playerId) {
        CardPlayer nextPlayer;
        if (this.seatCount == 2) {
            if (this.getSeatDirection(playerId) == Seat.SOUTH) {
                nextPlayer = this.findPlayerAt(Seat.NORTH);
            } else {
                nextPlayer = this.findPlayerAt(Seat.SOUTH);
            }
        } else if (this.seatCount == 3) {
            if (this.getSeatDirection(playerId) == Seat.SOUTH) {
                nextPlayer = this.findPlayerAt(Seat.WEST);
            } else if (this.getSeatDirection(playerId) == Seat.WEST) {
                nextPlayer = this.findPlayerAt(Seat.NORTH);
            } else {
                nextPlayer = this.findPlayerAt(Seat.SOUTH);
            }
        } else {
            nextPlayer = this.findPlayerAt(Seat.SOUTH);
        }

        return nextPlayer;
    }

    public final CardPlayer findPlayerAt(Seat seat) {
        List<CardPlayer> matches = new ArrayList<>();
        for (CardPlayer player : this.seats) {
            if (player.position == seat) {
                matches.add(player);
            }
        }
        return (CardPlayer) CollectionsKt.first(matches);
    }

    /**
     * Returns the cards of the seat whose id is startingPlayerId.
     */
    public final List<CardTextView> getSeatNeighbours() {
        return this.findSeat(this.startingPlayerId).cards;
    }

    public final Seat getSeatDirection(String playerId) {
        List<CardPlayer> matches = new ArrayList<>();
        for (CardPlayer player : this.seats) {
            if (Objects.equals(player.playerId, playerId)) {
                matches.add(player);
            }
        }
        return ((CardPlayer) CollectionsKt.first(matches)).position;
    }

    public final CardPlayer findSeat(String playerId) {
        List<CardPlayer> matches = new ArrayList<>();
        for (CardPlayer player : this.seats) {
            if (Objects.equals(player.playerId, playerId)) {
                matches.add(player);
            }
        }
        return (CardPlayer) CollectionsKt.first(matches);
    }

    /**
     * Two seats give [start, next], for example SOUTH then NORTH; three seats add next-of-next;
     * other counts give an empty list.
     */
    public final List<CardPlayer> getTurnOrder(String startingPlayerId) {
        CardPlayer firstPlayer = this.findSeat(startingPlayerId);
        CardPlayer nextPlayer = this.findNextSeat(firstPlayer.playerId);
        if(this.seatCount == 2) return CollectionsKt.listOf(new CardPlayer[]{firstPlayer, nextPlayer});
        else if (this.seatCount == 3) {
            return CollectionsKt.listOf(new CardPlayer[]{firstPlayer, nextPlayer, this.findNextSeat(nextPlayer.playerId)});
        }
        return CollectionsKt.emptyList();

    }
}
