/*
 * Generates pronounceable random names from an optional prefix, a core of 3 to 5 alternating
 * vowels and consonants, and optional digits. A pool of 200 names is built once when the class
 * loads, and set can replace it. get picks from the pool and rejects any name that matches an
 * online player's name, ignoring case. main prints 50 newly generated names.
 */
package net.teltaza.betternick;

import java.util.ArrayList;
import java.util.List;
import java.util.Random;

import org.bukkit.Bukkit;
import org.bukkit.entity.Player;

public class RandomName {

    public static void main(String[] args) {
        for (int i = 0; i < 50; i++) {
            System.out.println(new RandomName());
            System.out.println();
        }
    }

    /**
     * Each instance has its own generator, and toString builds a new name with it on every call.
     */
    private Random r = new Random();

    private static List<String> randomNames = new ArrayList<String>();

    static {
        for (int i = 0; i < 200; i++) {
            randomNames.add(new RandomName().toString());
        }
    }

    /**
     * An empty list makes get throw, because nextInt rejects a bound of 0.
     */
    public static void set(List<String> randomNames) {
        RandomName.randomNames = randomNames;
    }

    public static String get() {
        String s = randomNames.get(new Random().nextInt(randomNames.size()));
        boolean equal = false;
        for (Player p : Bukkit.getOnlinePlayers()) {
            if (p.getName().toLowerCase().equals(s.toLowerCase())) {
                equal = true;
                break;
            }
        }
        if (equal) {
            // Each retry draws again from the whole pool, not just from the names not yet tried.
            return get();
        }
        return s;
    }

    @Override
    public String toString() {
        return finalName();
    }

    /**
     * Example: prefix "Itz", underscore "_", no first number, name "Kavo", second number "42" gives
     * "Itz_Kavo42". The longest result is 16 characters: "HitsLike" + "_" + a 5-letter name + 2
     * digits.
     */
    private String finalName() {
        String prefix = prefix();
        String underscore = underscore();
        String number1 = randomNumber(1);
        String name = name();
        String number2 = randomNumber(2);

        StringBuilder builder = new StringBuilder();
        builder.append(prefix);
        if (!prefix.equals(""))
            builder.append(underscore);
        builder.append(number1);
        builder.append(name);
        // Digits go either before the core (number1, one digit) or after it (number2, one or two
        // digits), never in both places.
        if (number1.equals("")) {
            builder.append(number2);
        }
        return builder.toString();
    }

    private String name() {
        String[] consonants = {"b", "c", "d", "f", "g", "h", "j", "k", "l", "m", "n", "p", "q", "r", "s", "t", "v", "w", "x",
                "y", "z"};
        String[] vowels = {"a", "e", "i", "o", "u"};

        // nextInt(3) gives 0 to 2, so the core is 3 to 5 letters long. It starts on a vowel or a
        // consonant at random and then alternates, so length 4 starting on a consonant follows the
        // pattern consonant-vowel-consonant-vowel, as in Kavo.
        int length = r.nextInt(3) + 3;

        boolean isVowel = r.nextBoolean();

        StringBuilder builder = new StringBuilder();

        for (int i = 0; i < length; i++) {
            String s = null;

            if (isVowel) {
                s = vowels[r.nextInt(vowels.length)];
            } else {
                s = consonants[r.nextInt(consonants.length)];
            }
            if (i == 0) {
                s = s.toUpperCase();
            }
            builder.append(s);

            isVowel = !isVowel;
        }
        return builder.toString();
    }

    private String randomNumber(int maxlength) {
        String[] digits = {"1", "2", "3", "4", "5", "6", "7", "8", "9", "0"};
        // Half the time this returns an empty string; otherwise it returns 1 to maxlength random
        // digits, so maxlength 2 gives one or two digits.
        if (!r.nextBoolean()) {
            return "";
        }

        StringBuilder builder = new StringBuilder();

        int length = r.nextInt(maxlength) + 1;

        for (int i = 0; i < length; i++) {
            builder.append(digits[r.nextInt(digits.length)]);
        }
        return builder.toString();
    }

    private String underscore() {
        return r.nextBoolean() ? "_" : "";
    }

    private String prefix() {

        String[] prefixes = {"iTs", "Je", "Itz", "Its", "HitsLike", "Le", "La", "Im", "x", "xX", "_", "PvP", "Just"};
        if (!r.nextBoolean()) {
            return "";
        }
        return prefixes[r.nextInt(prefixes.length)];
    }

}
