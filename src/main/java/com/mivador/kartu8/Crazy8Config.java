/*
 * Holds the game's shared constants: a record pairing a card image name with its color and value,
 * enums for game modes, game phases, suits, ranks, card sources and tokens, fixed display scales,
 * and the full 52-entry card table built once in a static array.
 */
package com.mivador.kartu8;

public class Crazy8Config {

    /**
     * Plain holder with public mutable fields; the constructor stores its three arguments as given
     * with no checks, so null values pass through.
     */
    public static class CardInfo {
        public String imgName;
        public CardColor color;
        public CardValue value;

        public CardInfo(String img, CardColor c, CardValue v) {
            imgName = img;
            color = c;
            value = v;
        }
    }

    public enum GameType{
        SOLO,
        HOTSEAT
    }

    /**
     * Only the phase names are defined here; which phase follows which is decided by the code that
     * assigns them.
     */
    public enum GameState{
        SHUFFLING_DECK,
        GIVING_CARDS,
        CARD_ADDED_TO_PG_BY_PLAYER,
        CHOOSING_COLOR,
        PLAYER_TURN,
        AI_TURN,
        PLAYER_WIPED_DECK,
        AI_WIPED_DECK,
        PLAYER_WIPED_DECK_NEED_MORE,
        AI_WIPED_DECK_NEED_MORE,
        GATHERING_CARDS,
        TAKING_SEVENS,
        TOOK_CARD,
        TOOK_2CARD,
        CARD_ADDED_TO_PG_BY_2PLAYER,
        CHOOSING_2COLOR,
        AI_TO_GET_LAST_CARD,
        OUT_OF_CARDS
    }

    /**
     * Declared order SRDCE, ZELENE, KULOVE, ZALUDOVE matches the four 13-card blocks of cards,
     * whose image names start with h, s, d and c in turn.
     */
    public enum CardColor{
        SRDCE, // red
        ZELENE, // green
        KULOVE, // bell
        ZALUDOVE // acorn
    }

    /**
     * Ordinals run from 0 for ESO to 12 for NUM2, the same order as each suit block in cards, so
     * cards[color.ordinal() * 13 + value.ordinal()] finds a card: KULOVE (2) and NUM7 (7) give 2 *
     * 13 + 7 = 33, which is d7.png. Reordering either enum or the table breaks that mapping.
     */
    public enum CardValue{
        ESO, // Ace
        KRAL, // King
        KRALOVNA, // Queen
        SPODEK, // Jack
        NUM10,
        NUM9,
        NUM8,
        NUM7,
        NUM6,
        NUM5,
        NUM4,
        NUM3,
        NUM2
    }

    /**
     * Marks which of the two places, hand or deck, a card is taken from.
     */
    public enum CardSource{
        HAND,
        DECK
    }

    /**
     * Scale factors for cards in different places; selectedScale of 1.0 against 0.9 elsewhere
     * makes a selected card about 11% larger than it is unselected.
     */
    public static class ZoomLevel {
        public static final float pgScale        = 0.9f;
        public static final float deckScale      = 0.9f;
        public static final float handScale      = 0.9f;
        public static final float selectedScale  = 1.0f;
    }

    //standard 52 card deck - 13 cards per suit
    public static CardInfo[] cards = {
            new CardInfo("hAce.png", CardColor.SRDCE, CardValue.ESO   ),
            new CardInfo("hKing.png", CardColor.SRDCE, CardValue.KRAL  ),
            new CardInfo("hQueen.png", CardColor.SRDCE, CardValue.KRALOVNA),
            new CardInfo("hJack.png", CardColor.SRDCE, CardValue.SPODEK ),
            new CardInfo("h10.png", CardColor.SRDCE, CardValue.NUM10 ),
            new CardInfo("h9.png", CardColor.SRDCE, CardValue.NUM9  ),
            new CardInfo("h8.png", CardColor.SRDCE, CardValue.NUM8  ),
            new CardInfo("h7.png", CardColor.SRDCE, CardValue.NUM7  ),
            new CardInfo("h6.png", CardColor.SRDCE, CardValue.NUM6  ),
            new CardInfo("h5.png", CardColor.SRDCE, CardValue.NUM5  ),
            new CardInfo("h4.png", CardColor.SRDCE, CardValue.NUM4  ),
            new CardInfo("h3.png", CardColor.SRDCE, CardValue.NUM3  ),
            new CardInfo("h2.png", CardColor.SRDCE, CardValue.NUM2  ),

            new CardInfo("sAce.png", CardColor.ZELENE, CardValue.ESO   ),
            new CardInfo("sKing.png", CardColor.ZELENE, CardValue.KRAL  ),
            new CardInfo("sQueen.png", CardColor.ZELENE, CardValue.KRALOVNA),
            new CardInfo("sJack.png", CardColor.ZELENE, CardValue.SPODEK ),
            new CardInfo("s10.png", CardColor.ZELENE, CardValue.NUM10 ),
            new CardInfo("s9.png", CardColor.ZELENE, CardValue.NUM9  ),
            new CardInfo("s8.png", CardColor.ZELENE, CardValue.NUM8  ),
            new CardInfo("s7.png", CardColor.ZELENE, CardValue.NUM7  ),
            new CardInfo("s6.png", CardColor.ZELENE, CardValue.NUM6  ),
            new CardInfo("s5.png", CardColor.ZELENE, CardValue.NUM5  ),
            new CardInfo("s4.png", CardColor.ZELENE, CardValue.NUM4  ),
            new CardInfo("s3.png", CardColor.ZELENE, CardValue.NUM3  ),
            new CardInfo("s2.png", CardColor.ZELENE, CardValue.NUM2  ),

            new CardInfo("dAce.png", CardColor.KULOVE, CardValue.ESO   ),
            new CardInfo("dKing.png", CardColor.KULOVE, CardValue.KRAL  ),
            new CardInfo("dQueen.png", CardColor.KULOVE, CardValue.KRALOVNA),
            new CardInfo("dJack.png", CardColor.KULOVE, CardValue.SPODEK ),
            new CardInfo("d10.png", CardColor.KULOVE, CardValue.NUM10 ),
            new CardInfo("d9.png", CardColor.KULOVE, CardValue.NUM9  ),
            new CardInfo("d8.png", CardColor.KULOVE, CardValue.NUM8  ),
            new CardInfo("d7.png", CardColor.KULOVE, CardValue.NUM7  ),
            new CardInfo("d6.png", CardColor.KULOVE, CardValue.NUM6  ),
            new CardInfo("d5.png", CardColor.KULOVE, CardValue.NUM5  ),
            new CardInfo("d4.png", CardColor.KULOVE, CardValue.NUM4  ),
            new CardInfo("d3.png", CardColor.KULOVE, CardValue.NUM3  ),
            new CardInfo("d2.png", CardColor.KULOVE, CardValue.NUM2  ),

            new CardInfo("cAce.png", CardColor.ZALUDOVE, CardValue.ESO   ),
            new CardInfo("cKing.png", CardColor.ZALUDOVE, CardValue.KRAL  ),
            new CardInfo("cQueen.png", CardColor.ZALUDOVE, CardValue.KRALOVNA),
            new CardInfo("cJack.png", CardColor.ZALUDOVE, CardValue.SPODEK ),
            new CardInfo("c10.png", CardColor.ZALUDOVE, CardValue.NUM10 ),
            new CardInfo("c9.png", CardColor.ZALUDOVE, CardValue.NUM9  ),
            new CardInfo("c8.png", CardColor.ZALUDOVE, CardValue.NUM8  ),
            new CardInfo("c7.png", CardColor.ZALUDOVE, CardValue.NUM7  ),
            new CardInfo("c6.png", CardColor.ZALUDOVE, CardValue.NUM6  ),
            new CardInfo("c5.png", CardColor.ZALUDOVE, CardValue.NUM5  ),
            new CardInfo("c4.png", CardColor.ZALUDOVE, CardValue.NUM4  ),
            new CardInfo("c3.png", CardColor.ZALUDOVE, CardValue.NUM3  ),
            new CardInfo("c2.png", CardColor.ZALUDOVE, CardValue.NUM2  )
    };

    /**
     * RED, GREEN, KULE and ZALUDY follow the CardColor order but sit at ordinals 2 to 5, so a
     * color's token ordinal is its CardColor ordinal plus 2; NONE is last, at ordinal 10.
     */
    public enum Token{
        UNUSED_STAY,
        CLOCK,
        RED,
        GREEN,
        KULE,
        ZALUDY,
        UNUSED_X2,
        UNUSED_X4,
        UNUSED_X6,
        UNUSED_X8,
        NONE
    }
}
