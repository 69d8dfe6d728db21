/*
 * Holds the UI text for each language as parallel string arrays, all read through the same index.
 * checkLang stores the platform language code from actionResolver in lang and sets langs. mText
 * then returns the entry at the given index from the array that langs selects, and any langs value
 * other than 1 to 4 reads the English array.
 */
package com.bridanex.add;

import com.bridanex.drawline.SGame;

public class Strings {

    SGame game;

    public Strings(SGame game) {
        this.game = game;
    }

    /**
     * Selects the text array in mText: 0 is English, then 1 Polish, 2 Italian, 3 Spanish and 4
     * German.
     */
    public int langs = 0;
    public String lang;

    /**
     * Entries with embedded line breaks are shown as multi-line text blocks. Their position in the
     * array is the index callers pass to mText.
     */
    String n_en[] = { // english
    "story", "arcade", "time", "endless", "memory", "required", "stars", "best score",
            "Tap to continue!", "tutorial", "For someone may\nbe easy but not\nfor everyone",
            "Two colors\nis enough.\nSometimes...", "Not all painters\ncan paint faces.\nYou must!",
            "Diversity\nis strength!", "Love details!!!", "I like cars!\nYou must like :)",
            "\n\nTo unlock next\nyou must score\n", "\n\nTo finish story\nyou must score\n",
            "Maybe next time?", "You complete story!", "You must paint\nthis picture",
            "Time left to\ncreate picture", "Back to menu\nbutton", "Change\na brush size",
            "Change a colour", "Draw picture",
            "When picture is\ndone click on\nthis button\nor wait to\nend of time", "Give\n",
            "\nstars", "Not enough stars!", "\nto unlock", "", ""};

    String n_pl[] = { // polish
    "historia", // 0
            "zręczność", // 1
            "czas", // 2
            "bez końca", // 3
            "pamięć" // 4
    };

    String n_it[] = { // italian
    "GIOCA", // 0
            "ALTRI GIOCHI", // 1
            "ALTRE APP", // 2
            "SCEGLI IL LIVELLO", // 3
            "MOLTO FACILE", // 4
            "FACILE", // 5
            "NORMALE", // 6
            "DIFFICILE", // 7
            "MOLTO DIFFICILE", // 8
            "T: ", // 9
            "BUONO", // 10
            "SBAGLIATO", // 11
            "Toccare per continuare!", // 12
            "PUNTEGGIO", // 13
            "Miglior punteggio", // 14
    };

    String n_es[] = { // spanish
    "JUGAR", // 0
            "MAS JUEGOS", // 1
            "MAS APPS", // 2
            "ELIGE NIVEL", // 3
            "MISMO FACIL", // 4
            "FACIL", // 5
            "NORMAL", // 6
            "DIFICIL", // 7
            "MISMO DIFICIL", // 8
            "TIEMPO: ", // 9
            "BUENO", // 10
            "MAL", // 11
            "Toque para continuar!", // 12
            "PUNTOS", // 13
            "Mejor puntuacion", // 14
    };

    String n_de[] = { // german
    "Tippen Sie, um zu starten!", // 0
            "Anleitung:\n"
                    + "Tippen Sie auf die linke Taste, um Hochsprung,\n"
                    + "tippen Sie auf die rechte Maustaste auf Weitsprung,\n"
                    + "vermeiden Sie alle Hindernisse!", // 1
            "TAP NOCH EINMAL VERSUCHEN", "Fehler: ", "Level: ", "Beste Punktzahl: ", // 5
            "Kleinere Punktzahl ist besser!", "Ihr Ergebnis:", "x", "x", "x", "x", "x", "x", "x" };

    public void checkLang() {
        lang = game.actionResolver.getLanguage();
        // This matches on the prefix, so regional codes such as "en_GB" or "de-AT" fall into the
        // same branch as the bare code.
        if (lang.startsWith("en")) {
            langs = 0;
        } else if (lang.startsWith("pl")) {
            langs = 0; // pl
        } else if (lang.startsWith("it")) {
            langs = 0; // it
        } else if (lang.startsWith("es")) {
            langs = 0; // es
        } else if (lang.startsWith("de")) {
            langs = 4; // de
        }
        langs = 0;// default
    }

    /**
     * The index must be valid for the array that langs currently selects.
     */
    public String mText(int index) {

        return (langs == 0 ? n_en[index] : langs == 1 ? n_pl[index] :
        langs == 2 ? n_it[index] : langs == 3 ? n_es[index] : langs == 4 ? n_de[index]
                : n_en[index]);

    }

}
