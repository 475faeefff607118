/*
 * Judges two-character card codes by their second character alone. The suit letter is never read,
 * and a code shorter than two characters makes every check throw. For example, with eightsHit on,
 * "p8" counts as preferred for every first card.
 */
package app.game.screen

/**
 * Rules on card codes (suit letter + rank: 2, 3, 4, a, 7, 8, 9, x as in CardDeck.cardCodes).
 * A card hits the round's first card when it has the same rank or is preferred (a seven, and an
 * eight too when eightsHit); aces and tens are the counted cards, 10 points each.
 * preferPairs is the intervention setting (the online game plays without both).
 */
class CardRules(val preferPairs: Boolean, val eightsHit: Boolean) {

    fun sameName(first: String, second: String): Boolean = first[1] == second[1]

    fun isPreferred(card: String): Boolean = card[1] == '7' || (eightsHit && card[1] == '8')

    fun isForbidden(card: String): Boolean = card[1] == 'a' || card[1] == 'x'
}
