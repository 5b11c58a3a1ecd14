package app.session

import android.content.Context
import android.util.Log
import java.io.BufferedReader
import java.io.IOException
import java.io.InputStreamReader

class RussianNameGenerator(private val context: Context) {
    @Throws(IOException::class)
    private fun loadAdjective(): String {
        val lines = readLines("adjectives.txt")
        // An empty asset makes random() throw NoSuchElementException, which the IOException
        // handler in generateName does not catch.
        return lines.random()
    }

    @Throws(IOException::class)
    private fun loadNoun(): String {
        val lines = readLines("nouns.txt")
        return lines.random()
    }

    // Guesses the grammatical gender from the noun's ending; 0 when no ending matches.
    private fun detectGender(noun: String): Int {
        // Order matters: feminine endings are tried first, then neuter, then masculine, and the
        // first match wins.
        for (ending in FEMINE) {
            if (noun.endsWith(ending)) return FEMININE
        }
        for (ending in NEUTER) {
            if (noun.endsWith(ending)) return NEUTER_CODE
        }
        for (ending in MASCULINE) {
            if (noun.endsWith(ending)) return MASCULINE_CODE
        }
        return 0
    }

    // Returns the adjective in the given gender, or null if its ending is not handled.
    private fun declineAdjective(adj: String, gender: Int): String? {
        if (gender == FEMININE) {
            // "ский" is listed before the "ий" branch, so "…ский" becomes "…ская" rather than
            // "…скяя".
            if (adj.endsWith("ый") ||
                adj.endsWith("ой") ||
                adj.endsWith("ский")
            ) {
                return adj.substring(0, adj.length - 2) + "ая"
            } else if (adj.endsWith("ий")) {
                return adj.substring(0, adj.length - 2) + "яя"
            }
        } else if (gender == NEUTER_CODE) {
            if (adj.endsWith("ый") ||
                adj.endsWith("ой")
            ) {
                return adj.substring(0, adj.length - 2) + "ое"
            } else if (adj.endsWith("ий")) {
                return adj.substring(0, adj.length - 2) + "ее"
            }
        } else {
            // Masculine, or any code other than the feminine and neuter ones, returns the
            // adjective unchanged.
            return adj
        }
        // Reached only for feminine or neuter adjectives whose ending has no rule.
        return null
    }

    @Throws(IOException::class)
    private fun readLines(assetName: String): ArrayList<String> {
        val lines = ArrayList<String>()
        val inputStream = context.assets.open(assetName)
        val reader = BufferedReader(InputStreamReader(inputStream, "UTF-8"))
        var line: String?
        while (reader.readLine().also { line = it } != null) {
            lines.add(line!!)
        }
        reader.close()
        return lines
    }

    fun generateName(): String {
        try {
            // Both assets are reread on every call.
            val noun = loadNoun()
            val adj = loadAdjective()
            val gender = detectGender(noun)
            var fullname: String = noun
            // Gender 0 means no ending matched, so the name is just the noun. An undeclinable
            // adjective gives the same result.
            if (gender > 0) {
                val decline = declineAdjective(adj, gender)
                if (decline != null) fullname =
                    "$decline $noun" else Log.v(
                    "act",
                    "Cannot decline adjective: $adj"
                )
            } else {
                Log.v("act", "Cannot detect sex of noun: $noun")
            }
            return fullname
        } catch (e: IOException) {
            e.printStackTrace()
            // A failed asset read yields an empty name instead of throwing.
            return ""
        }
    }

    /**
     * Codes start at 1 because 0 stands for "unknown", and generateName tests gender > 0.
     */
    private val FEMININE: Int
    private val NEUTER_CODE: Int
    private val MASCULINE_CODE: Int
    private val FEMINE: Array<String>
    private val NEUTER: Array<String>
    private val MASCULINE: Array<String>

    init {
        FEMININE = 2
        NEUTER_CODE = 3
        MASCULINE_CODE = 1
    }

    init {
        FEMINE = arrayOf(
            "да",
            "на",
            "ра",
            "ца",
            "ия",
            "ка",
            "ата",
            "сль",
            "ча",
            "ва",
            "ола",
            "ема",
            "щь",
            "ть",
            "жа",
            "та",
            "ня",
            "са",
            "ба",
            "за",
            "ма",
            "знь"
        )
        NEUTER = arrayOf(
            "ние",
            "ло",
            "во",
            "то",
            "тье",
            "ре",
            "ие",
            "ое"
        )
        MASCULINE = arrayOf(
            "тель",
            "нер",
            "од",
            "ок",
            "ент",
            "ий",
            "вор",
            "ус",
            "ев",
            "тат",
            "мат",
            "об",
            "аб",
            "ект",
            "иск",
            "ант",
            "ой",
            "ик",
            "ад",
            "ог",
            "из",
            "ет",
            "аз",
            "ай",
            "ль",
            "ой",
            "ап",
            "ст",
            "рт"
        )
    }
}
