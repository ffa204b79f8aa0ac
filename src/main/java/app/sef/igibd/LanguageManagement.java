/*
 * Seeds and reads a two-language string table kept in the SQLite table keywordsLanguage, where
 * each row pairs a language code, a lookup key and the text to show for that key. createLanguages
 * writes the Italian rows, then the English rows, then calls updateLanguages, which adds further
 * keys and rewrites some existing ones. insertKeyword and updateKeyword are the only writers used,
 * both through execSQL with bound arguments. getKeywordLanguageFromDb opens its own database
 * through DbHelper and returns the stored text for one key and language, or null. The two static
 * language codes must be the same strings at write time and at read time, or lookups find nothing.
 */
package app.sef.igibd;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

/**
 * Holds no instance state: every member is static, so the class serves only as a namespace for the
 * seed data and for the three table helpers that createLanguages and outside callers share.
 */
public class LanguageManagement {

	/**
	 * Stored verbatim in the language column of each English row. The field is not final, so
	 * reassigning it before seeding or lookup would write or query rows under a different code,
	 * and lookups for rows already stored under the old code would then return null.
	 */
	public static String englishLanguage = "ENGLISH";
	/**
	 * Same rule as the English code: Italian rows are written and read with this exact string, and
	 * the lookup query compares it with plain SQL equality, so spelling and case must match what
	 * was stored.
	 */
	public static String italianLanguage = "ITALIAN";


	/**
	 * Writes the whole table through the handle it is given and neither opens nor closes that
	 * handle. Each insertKeyword call is a separate statement. If one fails, execSQL throws
	 * SQLException out of this method and the rows before it stay written, unless the caller has
	 * opened a transaction. Running it on a table that already holds these rows repeats every
	 * insert, so it expects an empty table.
	 */
	static void createLanguages(SQLiteDatabase database){
		// popolo la tabella di keywordsLanguage
		// italian
		insertKeyword(database, italianLanguage, "avviso_dati_incongruenti", "Attenzione, sono stati inseriti dei dati che evidenziano delle incongruenze che possono invalidare il risultato dello score.");
		// In the Italian section most keys are the Italian text itself, so most Italian rows
		// return their key unchanged. A few rows, such as this one, use a short identifier as the
		// key, and lookups must pass that identifier rather than the sentence.
		insertKeyword(database, italianLanguage, "accetto", "Ho letto e accetto le condizioni di utilizzo");
		// Differs from the key above only by the line break inside the stored text, giving a
		// second layout of the same consent sentence. Both keys must stay, since a caller asks for
		// one or the other by name and a missing row yields null.
		insertKeyword(database, italianLanguage, "accetto_iphone", "Ho letto e accetto \nle condizioni di utilizzo");
		// Short label key whose value carries its own trailing colon, so whatever shows it does
		// not need to append punctuation.
		insertKeyword(database, italianLanguage, "avviso", "Avviso:");
		insertKeyword(database, italianLanguage, "referto_disponibile", "Il referto è disponibile solo dopo aver inserito tutti i dati richiesti");
		// The limit of 25 appears only in this message text. Nothing in this class checks a count,
		// so changing the limit elsewhere also means editing this text and its English row.
		insertKeyword(database, italianLanguage, "avviso_numero_evacuazioni", "Attenzione, il numero massimo inseribile è 25.");
		// Here the key is a whole Italian sentence. A lookup must pass it character for character,
		// including accented letters, so that the query finds the row; otherwise the result is
		// null.
		insertKeyword(database, italianLanguage, "Il grafico è disponibile solo dopo aver inserito tutti i dati richiesti", "Il grafico è disponibile solo dopo aver inserito tutti i dati richiesti");
		// The apostrophe and the slash are part of the key, and with bound arguments they need no
		// escaping when written or queried.
		insertKeyword(database, italianLanguage, "Il dispositivo non è configurato/autorizzato per l'invio delle email", "Il dispositivo non è configurato/autorizzato per l'invio delle email");
		// Key and value differ: the key has a space where the value has a line break. The label
		// therefore wraps onto two lines while callers still look it up by the single-line key.
		insertKeyword(database, italianLanguage, "REGOLE DI COMPILAZIONE", "REGOLE DI\nCOMPILAZIONE");
		// These button labels are stored with value equal to key for Italian, so in that language
		// the lookup returns the key text unchanged.
		insertKeyword(database, italianLanguage, "DECODIFICA DEL PUNTEGGIO", "DECODIFICA DEL PUNTEGGIO");
		insertKeyword(database, italianLanguage, "LEGGI IL REFERTO", "LEGGI IL REFERTO");
		insertKeyword(database, italianLanguage, "INVIA IL REFERTO PER E-MAIL", "INVIA IL REFERTO PER E-MAIL");
		// Symbols that read the same in both languages still get a row under each code, because a
		// lookup for a missing pair returns null rather than falling back to the key.
		insertKeyword(database, italianLanguage, "+", "+");
		insertKeyword(database, italianLanguage, "-", "-");
		// Value equals key in Italian; the English row for the same key supplies the translated
		// sentence, so both rows are needed for the label to appear in either language.
		insertKeyword(database, italianLanguage, "SE SEI UN MEDICO PROSEGUI", "SE SEI UN MEDICO PROSEGUI");
		// From here to the bg_about04 row each Italian value equals its key, while the English
		// rows for the same keys append a "-en" suffix. The lookup therefore returns a different
		// name per language for one key.
		insertKeyword(database, italianLanguage, "header", "header");
		insertKeyword(database, italianLanguage, "footer", "footer");
		insertKeyword(database, italianLanguage, "btn-indietro", "btn-indietro");
		insertKeyword(database, italianLanguage, "title-home-sx", "title-home-sx");
		insertKeyword(database, italianLanguage, "title-home-dx", "title-home-dx");
		insertKeyword(database, italianLanguage, "title-info", "title-info");
		insertKeyword(database, italianLanguage, "title-info-sx", "title-info-sx");
		insertKeyword(database, italianLanguage, "title-info-dx", "title-info-dx");
		insertKeyword(database, italianLanguage, "title-info-igibd", "title-info-igibd");
		insertKeyword(database, italianLanguage, "bg_condizioni", "bg_condizioni");
		insertKeyword(database, italianLanguage, "bg_about", "bg_about");
		insertKeyword(database, italianLanguage, "bg_about01", "bg_about01");
		insertKeyword(database, italianLanguage, "bg_about02", "bg_about02");
		insertKeyword(database, italianLanguage, "bg_about04", "bg_about04");
		// Labels for choosing the language. The English rows give English wording under the same
		// keys, so the picker text follows whichever language code is passed to the lookup.
		insertKeyword(database, italianLanguage, "Seleziona la lingua:", "Seleziona la lingua:");
		insertKeyword(database, italianLanguage, "Seleziona la lingua desiderata:", "Seleziona la lingua desiderata:");
		// In the English rows these two keys map to "ITALIAN" and "ENGLISH", which are the same
		// strings as the two language codes. They are stored as display text only and are not used
		// as codes anywhere here.
		insertKeyword(database, italianLanguage, "ITALIANO", "ITALIANO");
		insertKeyword(database, italianLanguage, "INGLESE", "INGLESE");
		insertKeyword(database, italianLanguage, "CONFERMA", "CONFERMA");
		insertKeyword(database, italianLanguage, "PROSEGUI", "PROSEGUI");
		insertKeyword(database, italianLanguage, "MODIFICA INFORMAZIONI PROFESSIONALI", "MODIFICA INFORMAZIONI PROFESSIONALI");
		// This key contains a typographic apostrophe, while the next key uses a plain one. The two
		// are different characters, and a caller passing the other form gets null.
		insertKeyword(database, italianLanguage, "Numero di evacuazioni liquide o molli (valutate nell’arco di una settimana)", "Numero di evacuazioni liquide o molli (valutate nell’arco di una settimana)");
		// Plain apostrophe here, unlike the key above; keep each key exactly as written when
		// adding its English row.
		insertKeyword(database, italianLanguage, "Dolore addominale quotidiano (valutato nell'arco di una settimana)", "Dolore addominale quotidiano (valutato nell'arco di una settimana)");
		// The weekly well-being label is a different key from the short "benessere" key further
		// down, which stores a daily wording; the two must not be merged.
		insertKeyword(database, italianLanguage, "Benessere del paziente (valutato nell'arco di una settimana)", "Benessere del paziente (valutato nell'arco di una settimana)");
		insertKeyword(database, italianLanguage, "Artralgia o artrite", "Artralgia o artrite");
		insertKeyword(database, italianLanguage, "Irite o uveite", "Irite o uveite");
		// The line break is part of the key as well as of the value, so the caller must pass the
		// string with the same "\n" for the query to match.
		insertKeyword(database, italianLanguage, "Eritema nodoso, pioderma\ngangrenoso o ulcera aftoide", "Eritema nodoso, pioderma\ngangrenoso o ulcera aftoide");
		insertKeyword(database, italianLanguage, "Fissurazioni, fistole o ascessi anali", "Fissurazioni, fistole o ascessi anali");
		insertKeyword(database, italianLanguage, "Altre fistole", "Altre fistole");
		insertKeyword(database, italianLanguage, "Febbre nel corso della settimana precedente", "Febbre nel corso della settimana precedente");
		insertKeyword(database, italianLanguage, "Assunzione di difenossalato o oppiacei come anti-diarroici", "Assunzione di difenossalato o oppiacei come anti-diarroici");
		// Nessuna, Assente and Assenti are three keys that all map to "None" in the English rows.
		// They stay separate because the Italian texts differ and callers ask for each by its own
		// key.
		insertKeyword(database, italianLanguage, "Nessuna", "Nessuna");
		insertKeyword(database, italianLanguage, "Presente", "Presente");
		insertKeyword(database, italianLanguage, "Ematocrito", "Ematocrito");
		// Short single-word keys like these are shared across several screens, since a lookup only
		// sees key and language and knows nothing of the caller.
		insertKeyword(database, italianLanguage, "Uomo", "Uomo");
		insertKeyword(database, italianLanguage, "Donna", "Donna");
		// Keys and values that end with a colon keep it, so a form label and the same word without
		// a colon are different keys.
		insertKeyword(database, italianLanguage, "Sesso:", "Sesso:");
		insertKeyword(database, italianLanguage, "Ematocrito attuale:", "Ematocrito attuale:");
		insertKeyword(database, italianLanguage, "Valore standard:", "Valore standard:");
		insertKeyword(database, italianLanguage, "Peso corporeo", "Peso corporeo");
		insertKeyword(database, italianLanguage, "Altezza (cm):", "Altezza (cm):");
		insertKeyword(database, italianLanguage, "Peso standard (kg):", "Peso standard (kg):");
		insertKeyword(database, italianLanguage, "Peso attuale:", "Peso attuale:");
		// Score titles are stored per score name; the English rows move the word "score" after the
		// name, while callers keep passing the Italian key.
		insertKeyword(database, italianLanguage, "Punteggio CDAI", "Punteggio CDAI");
		// Short identifier key whose Italian value is a full label, unlike the surrounding rows
		// where key and value match.
		insertKeyword(database, italianLanguage, "benessere", "Benessere del paziente (giorno precedente)");
		insertKeyword(database, italianLanguage, "Buono", "Buono");
		insertKeyword(database, italianLanguage, "Leggermente\ninferiore alla norma", "Leggermente\ninferiore alla norma");
		insertKeyword(database, italianLanguage, "Scarso", "Scarso");
		insertKeyword(database, italianLanguage, "Molto scarso", "Molto scarso");
		insertKeyword(database, italianLanguage, "Pessimo", "Pessimo");
		insertKeyword(database, italianLanguage, "Dolore addominale (giorno precedente)", "Dolore addominale (giorno precedente)");
		insertKeyword(database, italianLanguage, "Assente", "Assente");
		insertKeyword(database, italianLanguage, "Lieve", "Lieve");
		insertKeyword(database, italianLanguage, "Moderato", "Moderato");
		insertKeyword(database, italianLanguage, "Severo", "Severo");
		insertKeyword(database, italianLanguage, "Numero di evacuazioni liquide o molli (giorno precedente)", "Numero di evacuazioni liquide o molli (giorno precedente)");
		// Answer options such as these are looked up one key at a time, so every option shown must
		// have a row under each code or it yields null.
		insertKeyword(database, italianLanguage, "Massa addominale", "Massa addominale");
		insertKeyword(database, italianLanguage, "Dubbia", "Dubbia");
		insertKeyword(database, italianLanguage, "Definita", "Definita");
		insertKeyword(database, italianLanguage, "Definita e sensibile \nalla palpazione", "Definita e sensibile \nalla palpazione");
		insertKeyword(database, italianLanguage, "Presenza di complicanze", "Presenza di complicanze");
		insertKeyword(database, italianLanguage, "No", "No");
		insertKeyword(database, italianLanguage, "Si", "Si");
		insertKeyword(database, italianLanguage, "Artralgia", "Artralgia");
		insertKeyword(database, italianLanguage, "Uveite", "Uveite");
		insertKeyword(database, italianLanguage, "Eritema nodoso", "Eritema nodoso");
		insertKeyword(database, italianLanguage, "Ulcera aftoide", "Ulcera aftoide");
		insertKeyword(database, italianLanguage, "Pioderma gangrenoso", "Pioderma gangrenoso");
		insertKeyword(database, italianLanguage, "Fissurazione anale", "Fissurazione anale");
		insertKeyword(database, italianLanguage, "Comparsa di una nuova fistola", "Comparsa di una nuova fistola");
		insertKeyword(database, italianLanguage, "Ascesso", "Ascesso");
		// Each score name is a separate key; adding a new score title needs a row under both codes
		// with the identical key.
		insertKeyword(database, italianLanguage, "Punteggio HBI", "Punteggio HBI");
		insertKeyword(database, italianLanguage, "Frequenza di evacuazione (al giorno)", "Frequenza di evacuazione (al giorno)");
		insertKeyword(database, italianLanguage, "Evacuazioni nella norma", "Evacuazioni nella norma");
		insertKeyword(database, italianLanguage, "1-2 oltre la norma", "1-2 oltre la norma");
		insertKeyword(database, italianLanguage, "3-4 oltre la norma", "3-4 oltre la norma");
		// The "≥" sign is a single Unicode character inside the key. It must be passed as that
		// character, not as ">=", for the lookup to match.
		insertKeyword(database, italianLanguage, "≥ 5 oltre la norma", "≥ 5 oltre la norma");
		insertKeyword(database, italianLanguage, "Sanguinamento rettale (indicare l'episodio più grave della giornata)", "Sanguinamento rettale (indicare l'episodio più grave della giornata)");
		// The line break in both key and value splits the option over two lines; the English value
		// places its own break.
		insertKeyword(database, italianLanguage, "Feci striate di sangue\nin meno della metà dei casi", "Feci striate di sangue\nin meno della metà dei casi");
		insertKeyword(database, italianLanguage, "Sangue evidente\nnelle feci nella maggior parte dei casi", "Sangue evidente\nnelle feci nella maggior parte dei casi");
		insertKeyword(database, italianLanguage, "Sanguinamento\nin assenza di feci", "Sanguinamento\nin assenza di feci");
		insertKeyword(database, italianLanguage, "Giudizio complessivo del Medico", "Giudizio complessivo del Medico");
		insertKeyword(database, italianLanguage, "Normale", "Normale");
		// Stored as plain text; nothing in this class computes or formats a score.
		insertKeyword(database, italianLanguage, "Punteggio MAYO", "Punteggio MAYO");
		insertKeyword(database, italianLanguage, "Nessuna lesione nell'ileo neoterminale", "Nessuna lesione nell'ileo neoterminale");
		insertKeyword(database, italianLanguage, "Non più di 5 lesioni aftoidi anastomotiche o nell'ileo neoterminale", "Non più di 5 lesioni aftoidi anastomotiche o nell'ileo neoterminale");
		// The key writes "1cm" without a space while the value writes "1 cm". Callers must keep
		// the key's unspaced form, and the English row for this key repeats the same unspaced key.
		insertKeyword(database, italianLanguage, "Oltre 5 lesioni aftoidi nell'ambito di mucosa altrimenti regolare, o aree focali con altre lesioni, o ulcere sino a 1cm confinate solo alla rima anastomotica", "Oltre 5 lesioni aftoidi nell'ambito di mucosa altrimenti regolare, o aree focali con altre lesioni, o ulcere sino a 1 cm confinate solo alla rima anastomotica");
		insertKeyword(database, italianLanguage, "Ileite aftoide estesa, con mucosa diffusamente infiammata tra le molteplici afte", "Ileite aftoide estesa, con mucosa diffusamente infiammata tra le molteplici afte");
		insertKeyword(database, italianLanguage, "Infiammazione diffusa, con lesioni maggiori: ulcere ampie e/o noduli/acciottolato e/o restringimenti/stenosi", "Infiammazione diffusa, con lesioni maggiori: ulcere ampie e/o noduli/acciottolato e/o restringimenti/stenosi");
		// Key and value contain inline HTML tags and a typographic apostrophe. Both are part of
		// the key string and must be passed verbatim for the row to be found.
		insertKeyword(database, italianLanguage, "<strong>Livello i0</strong><br> Assenza di lesioni nell’ileo neoterminale.", "<strong>Livello i0</strong><br> Assenza di lesioni nell’ileo neoterminale.");
		// Each risk line pairs with the level description just before it, from level i0 with 6% up
		// to level i4 with 100%. The percentages are fixed text here, not computed.
		insertKeyword(database, italianLanguage, "Rischio di recidiva sintomatica a 5 anni = 6%", "Rischio di recidiva sintomatica a 5 anni = 6%");
		insertKeyword(database, italianLanguage, "<strong>Livello i1</strong><br> Non più di 5 lesioni aftoidi anastomotiche o nell’ileo neoterminale.", "<strong>Livello i1</strong><br> Non più di 5 lesioni aftoidi anastomotiche o nell’ileo neoterminale.");
		// This key writes "1 cm" with a space, unlike the shorter option key above, so the two
		// descriptions of level i2 are distinct keys.
		insertKeyword(database, italianLanguage, "<strong>Livello i2</strong><br> Oltre 5 lesioni aftoidi nell’ambito di mucosa altrimenti regolare, o aree focali con altre lesioni, o ulcere sino a 1 cm confinate solo alla rima anastomotica.", "<strong>Livello i2</strong><br> Oltre 5 lesioni aftoidi nell’ambito di mucosa altrimenti regolare, o aree focali con altre lesioni, o ulcere sino a 1 cm confinate solo alla rima anastomotica.");
		insertKeyword(database, italianLanguage, "Rischio di recidiva sintomatica a 5 anni = 27%", "Rischio di recidiva sintomatica a 5 anni = 27%");
		insertKeyword(database, italianLanguage, "<strong>Livello i3</strong><br> Ileite aftoide estesa, con mucosa diffusamente infiammata tra le molteplici afte.", "<strong>Livello i3</strong><br> Ileite aftoide estesa, con mucosa diffusamente infiammata tra le molteplici afte.");
		insertKeyword(database, italianLanguage, "Rischio di recidiva sintomatica a 5 anni = 63%", "Rischio di recidiva sintomatica a 5 anni = 63%");
		insertKeyword(database, italianLanguage, "<strong>Livello i4</strong><br> Infiammazione diffusa, con lesioni maggiori: ulcere ampie e/o noduli/acciottolato e/o stringimenti/stenosi.", "<strong>Livello i4</strong><br> Infiammazione diffusa, con lesioni maggiori: ulcere ampie e/o noduli/acciottolato e/o stringimenti/stenosi.");
		insertKeyword(database, italianLanguage, "Rischio di recidiva sintomatica a 5 anni = 100%", "Rischio di recidiva sintomatica a 5 anni = 100%");
		insertKeyword(database, italianLanguage, "Punteggio RUTGEERTS", "Punteggio RUTGEERTS");
		// A single-letter key kept under both codes so that its lookup never returns null.
		insertKeyword(database, italianLanguage, "i", "i");
		insertKeyword(database, italianLanguage, "Recidive sintomatiche e lesioni endoscopiche", "Recidive sintomatiche e lesioni endoscopiche");
		// Each exploration question is its own key; the five segment questions here match in
		// number the five segment-name keys and the five per-segment slots used by the report
		// templates below.
		insertKeyword(database, italianLanguage, "Ileo esplorato?", "Ileo esplorato?");
		insertKeyword(database, italianLanguage, "Colon destro esplorato?", "Colon destro esplorato?");
		insertKeyword(database, italianLanguage, "Colon trasverso esplorato?", "Colon trasverso esplorato?");
		insertKeyword(database, italianLanguage, "Colon sinistro e sigma esplorato?", "Colon sinistro e sigma esplorato?");
		insertKeyword(database, italianLanguage, "Retto esplorato?", "Retto esplorato?");
		// Yes/no questions about lesions; their answers are described in the report by the
		// cdeis_ulcere and cdeis_stenosi texts further down.
		insertKeyword(database, italianLanguage, "Ulcere profonde?", "Ulcere profonde?");
		insertKeyword(database, italianLanguage, "Ulcere superficiali?", "Ulcere superficiali?");
		insertKeyword(database, italianLanguage, "Stenosi ulcerate?", "Stenosi ulcerate?");
		insertKeyword(database, italianLanguage, "Stenosi non-ulcerate?", "Stenosi non-ulcerate?");
		// Labels for the visual scale inputs. In the CDEIS segment template below, the slots
		// {{sup_ulcere}} and {{sup_malattia}} are each followed by a percent sign, so they take a
		// number.
		insertKeyword(database, italianLanguage, "Superficie coinvolta da malattia (scala VAS)", "Superficie coinvolta da malattia (scala VAS)");
		insertKeyword(database, italianLanguage, "Superficie coinvolta da ulcere (scala VAS)", "Superficie coinvolta da ulcere (scala VAS)");
		// The two endoscopic scores have cross-links, each "PROSEGUI CON IL CALCOLO" key naming
		// the other score.
		insertKeyword(database, italianLanguage, "Punteggio CDEIS", "Punteggio CDEIS");
		insertKeyword(database, italianLanguage, "PROSEGUI CON IL CALCOLO DEL SES-CD", "PROSEGUI CON IL CALCOLO DEL SES-CD");
		insertKeyword(database, italianLanguage, "Ulcere?", "Ulcere?");
		// The four ulcer options from here on are described by the texts sescd_ulcere_0 to
		// sescd_ulcere_3 further down, in the same order: none, aphthous, large, very large.
		insertKeyword(database, italianLanguage, "Assenti", "Assenti");
		// Italian uses a decimal comma in the key and value; the English value uses a decimal
		// point, but callers still pass this comma form as the key.
		insertKeyword(database, italianLanguage, "Aftoidi (<0,5 mm)", "Aftoidi (<0,5 mm)");
		insertKeyword(database, italianLanguage, "Grandi (0,5-2 cm)", "Grandi (0,5-2 cm)");
		insertKeyword(database, italianLanguage, "Vaste (>2 cm)", "Vaste (>2 cm)");
		insertKeyword(database, italianLanguage, "Restringimenti?", "Restringimenti?");
		// These three narrowing options, after the none case, line up with sescd_restringimenti_1
		// to sescd_restringimenti_3 further down: single passable, multiple passable, impassable.
		insertKeyword(database, italianLanguage, "Singolo, valicabile", "Singolo, valicabile");
		insertKeyword(database, italianLanguage, "Multipli, valicabili", "Multipli, valicabili");
		insertKeyword(database, italianLanguage, "Stenosi invalicabile", "Stenosi invalicabile");
		insertKeyword(database, italianLanguage, "Punteggio SES-CD", "Punteggio SES-CD");
		insertKeyword(database, italianLanguage, "PROSEGUI CON IL CALCOLO DEL CDEIS", "PROSEGUI CON IL CALCOLO DEL CDEIS");
		// The four grades under this heading have keys rewritten by updateLanguages, which runs at
		// the end of createLanguages; the value stored here for the three "Patologia" keys does
		// not survive that step.
		insertKeyword(database, italianLanguage, "Valutazioni endoscopiche", "Valutazioni endoscopiche");
		// The line break makes this a different key from "Mucosa normale o esiti di guarigione",
		// which updateLanguages adds as a separate row.
		insertKeyword(database, italianLanguage, "Mucosa normale\no esiti di guarigione", "Mucosa normale\no esiti di guarigione");
		insertKeyword(database, italianLanguage, "Patologia lieve", "Patologia lieve");
		insertKeyword(database, italianLanguage, "Patologia moderata", "Patologia moderata");
		insertKeyword(database, italianLanguage, "Patologia grave", "Patologia grave");
		// Page shell for a report: {{titolo}} and {{referto}} are the slots for a title and a
		// body, matching the *_titolo and *_referto keys below. The Italian stylesheet link starts
		// with a {{baseurl}} slot, whereas the English row for this key has a bare relative path.
		insertKeyword(database, italianLanguage, "html_referto_template", "<html><head><link href=\"{{baseurl}}html/css/style.css\" rel=\"stylesheet\" type=\"text/css\" /></head><body><section><h3 class=\"tab-title\">{{titolo}}</h3><div>{{referto}}</div></section></body></html>");
		// Title paired with mayo_referto; every report here follows the same naming of a *_titolo
		// key plus a *_referto key.
		insertKeyword(database, italianLanguage, "mayo_titolo", "Referto MAYO endoscopico");
		// Body template with a {{risultato}} slot followed by a fixed decoding table with rows 0
		// to 3. {{width_tabella}} sits inside the table's width attribute, so it must be replaced
		// before display or the attribute keeps the literal braces.
		insertKeyword(database, italianLanguage, "mayo_referto", "{{risultato}}<br><br><b>Conclusioni:</b><br>Il reperto risulta in accordo con colite ulcerosa in fase di ...<br><table width=\"{{width_tabella}}\" cellpadding=\"15\" cellspacing=\"0\" border=\"0\"  align=\"center\" style=\"border-collapse:collapse; margin-top:30px; margin-bottom:30px;\"><tr><td bgcolor=\"#112650\" width=\"100\" style=\"color:#FFF; font-weight:bold; text-align:left\">Score Mayo</td><td bgcolor=\"#071d49\" style=\"color:#FFF; text-align:left\">Decodifica</td></tr><tr><td bgcolor=\"#f5f6f8\">0</td><td bgcolor=\"#f2f3f6\">remissione endoscopica</td></tr><tr><td bgcolor=\"#edeff2\">1</td><td bgcolor=\"#ebecf0\">attività endoscopica lieve</td></tr><tr><td bgcolor=\"#f5f6f8\">2</td><td bgcolor=\"#f2f3f6\">attività endoscopica moderata</td></tr><tr><td bgcolor=\"#edeff2\">3</td><td bgcolor=\"#ebecf0\">attività endoscopica grave</td></tr></table>");
		// The mayo_risultato texts are keyed with suffixes 0 to 3, one per row of the table in
		// mayo_referto. A key built with any other suffix finds no row, and the lookup returns
		// null.
		insertKeyword(database, italianLanguage, "mayo_risultato_0", "Si esplora il colon sino <span style=\"background-color:yellow;\">al sigma/al colon discendente distale</span>, non oltre per assenza di indicazioni. <span style=\"background-color:yellow;\">A partire da xx cm/Nei tratti esplorati</span> il colon presenta mucosa rosea, regolare, indenne da lesioni attive o solamente interessata da lesioni riparative e/o pseudopolipi, con reticolo vascolare ben rappresentato. Il reperto è in accordo con un grado di sottoscore endoscopico di Mayo 0 o malattia in remissione endoscopica. ");
		// The yellow-highlighted spans hold alternative wordings separated by slashes. They are
		// part of the stored value, not placeholders, and nothing in this class replaces them.
		insertKeyword(database, italianLanguage, "mayo_risultato_1", "Si esplora il colon sino <span style=\"background-color:yellow;\">al sigma/al colon discendente distale</span>, non oltre per assenza di indicazioni. <span style=\"background-color:yellow;\">A partire da xx cm/Nei tratti esplorati</span> il colon presenta mucosa a tratti più edematosa che di norma, con iperemie focali, il reticolo vascolare appare distorto e si osserva occasionalmente lieve fragilità da contatto. Il reperto è in accordo con un grado di sottoscore endoscopico di Mayo 1 o malattia in fase di lieve attività endoscopica.");
		insertKeyword(database, italianLanguage, "mayo_risultato_2", "Si esplora il colon sino <span style=\"background-color:yellow;\">al sigma/al colon discendente distale</span>, non oltre per assenza di indicazioni.<span style=\"background-color:yellow;\"> A partire da xx cm/Nei tratti esplorati</span> il colon presenta mucosa eritematosa, il reticolo vascolare appare distorto/scomparso e si osservano multiple erosioni (in assenza di ulcerazioni vere e proprie). Il reperto è in accordo con un grado di sottoscore endoscopico di Mayo 2 o malattia in fase di moderata attività endoscopica.");
		// Here the highlighted spans also offer alternatives for the reason the exploration
		// stopped and for ulcer depth, still as fixed text.
		insertKeyword(database, italianLanguage, "mayo_risultato_3", "Si esplora il colon sino <span style=\"background-color:yellow;\">al sigma/al colon discendente distale</span>, non oltre <span style=\"background-color:yellow;\">per assenza di indicazioni/per l’acuzie del quadro</span>. Nei tratti esplorati il colon presenta mucosa diffusamente eritematosa, il reticolo vascolare non è visualizzabile, si osservano multiple erosioni ed ulcere <span style=\"background-color:yellow;\">superficiali/profonde</span>, si osserva anche sanguinamento spontaneo della mucosa. Il reperto è in accordo con un grado di sottoscore endoscopico di Mayo 3 o malattia in fase di grave attività endoscopica.");
		// The Rutgeerts report has the same title and body shape as the Mayo report.
		insertKeyword(database, italianLanguage, "rutgeerts_titolo", "Referto Rutgeerts");
		// Its {{risultato}} slot comes first, then fixed text on the rest of the colon, then a
		// table with rows i0 to i4 and the same {{width_tabella}} slot.
		insertKeyword(database, italianLanguage, "rutgeerts_referto", "{{risultato}}<br>Il restante colon a valle presenta regolare aspetto, è regolarmente distensibile, la mucosa è ovunque rosea, liscia, regolare, indenne da lesioni flogistiche attive. Il retto è distensibile, rivestito da mucosa rosea, liscia, indenne da lesioni attive e con reticolo vascolare ben rappresentato.<br><br><b>Conclusioni:</b><br>Il referto risulta in accordo con malattia di Crohn in fase di ...<br><table width=\"{{width_tabella}}\" cellpadding=\"15\" cellspacing=\"0\" border=\"0\"  align=\"center\" style=\"border-collapse:collapse; margin-top:30px; margin-bottom:30px;\"><tr><td bgcolor=\"#112650\" width=\"100\" style=\"color:#FFF; font-weight:bold; text-align:left\">Score Rutgeerts</td><td bgcolor=\"#071d49\" style=\"color:#FFF; text-align:left\">Decodifica</td></tr><tr><td bgcolor=\"#f5f6f8\">i0</td><td bgcolor=\"#f2f3f6\">remissione endoscopica post chirurgica (grado i0 secondo Rutgeerts).</td></tr><tr><td bgcolor=\"#edeff2\">i1</td><td bgcolor=\"#ebecf0\">remissione endoscopica post chirurgica (grado i1 secondo Rutgeerts).</td></tr><tr><td bgcolor=\"#f5f6f8\">i2</td><td bgcolor=\"#f2f3f6\">recidiva post-chirurgica sostanziale (grado i2 secondo Rutgeerts).</td></tr><tr><td bgcolor=\"#edeff2\">i3</td><td bgcolor=\"#ebecf0\">recidiva post-chirurgica avanzata (grado i3 secondo Rutgeerts).</td></tr><tr><td bgcolor=\"#f5f6f8\">i4</td><td bgcolor=\"#f2f3f6\">recidiva post-chirurgica avanzata (grado i4 secondo Rutgeerts).</td></tr></table>");
		// The rutgeerts_risultato texts use suffixes 0 to 4, five entries against the five table
		// rows. A suffix of 5 or more finds no row.
		insertKeyword(database, italianLanguage, "rutgeerts_risultato_0", "Si esplora il colon sino all’anastomosi ileocolica, che appare ampia e facilmente valicabile, rivestita da mucosa regolare. L’ileo neoterminale presenta regolare aspetto, con mucosa vellutata, rosea, indenne da lesioni, sono assenti segni di recidiva endoscopica di malattia, in accordo con un grado i0 secondo Rutgeerts.");
		insertKeyword(database, italianLanguage, "rutgeerts_risultato_1", "Si esplora il colon sino all’anastomosi ileocolica, che appare ampia e facilmente valicabile, rivestita da mucosa regolare. L’ileo neoterminale presenta regolare aspetto, con mucosa vellutata, rosea; si osservano isolate lesioni aftoidi a livello <span style=\"background-color:yellow;\">dell’anastomosi/dell’ileo neoterminale</span>, in numero inferiore o uguale a 5. Il reperto è in accordo con una recidiva post-chirurgica minima, consistente con un grado i1 secondo Rutgeerts.");
		insertKeyword(database, italianLanguage, "rutgeerts_risultato_2", "Si esplora il colon sino all’anastomosi ileocolica, che appare ampia e facilmente valicabile, rivestita da mucosa regolare. L’ileo neoterminale presenta aspetto sostanzialmente regolare, la mucosa è rosea e vellutata;<span style=\"background-color:yellow;\"> si osservano numerose lesioni aftoidi a livello dell’anastomosi e dell’ileo neoterminale, in numero maggiore di 5/si osserva una singola ulcerazione sul margine anastomotico, <1 cm</span>; il reperto è in accordo con una recidiva post-chirurgica sostanzale, consistente con un grado i2 secondo Rutgeerts.");
		insertKeyword(database, italianLanguage, "rutgeerts_risultato_3", "Si esplora il colon sino all’anastomosi ileocolica, che appare ampia e facilmente valicabile; la mucosa anastomotica e dell’ileo neoterminale presenta aspetto diffusamente eritematoso, interessato da multiple <span style=\"background-color:yellow;\">ulcere aftoidi/erosioni</span> a formare un quadro di ileite aftoide, ossia una recidiva post-chirurgica avanzata, consistente con un grado i3 secondo Rutgeerts.");
		insertKeyword(database, italianLanguage, "rutgeerts_risultato_4", "Si esplora il colon sino all’anastomosi ileocolica.<span style=\"background-color:yellow;\"> L’anastomosi presenta aspetto stenotico, non valicabile con lo strumento in uso/A livello dell’anastomosi e/o dell’ileo neoterminale si osservano multiple ulcerazioni</span>, segno di recidiva avanzata di malattia consistente con un grado i4 secondo Rutgeerts.");
		// The CDEIS report title, used with cdeis_referto below.
		insertKeyword(database, italianLanguage, "cdeis_titolo", "Referto CDEIS");
		// Body with slots for explored segments ({{segmenti_si}}), unexplored ones
		// ({{segmenti_no_testo}} and {{segmenti_no}}), segments without lesions
		// ({{segmenti_assenti}}), five per-segment slots {{segmento_a}} to {{segmento_e}} and one
		// {{punteggio}}. In the fixed table, a score of 10 belongs to the "9-12" row, moderate
		// activity; no code here selects the row.
		insertKeyword(database, italianLanguage, "cdeis_referto", "<p>Sono stati esplorati i seguenti segmenti:</p><p>{{segmenti_si}}</p><p>{{segmenti_no_testo}}</p><p>{{segmenti_no}}</p><p>{{segmenti_assenti}}</p><p>{{segmento_a}}</p><p>{{segmento_b}}</p><p>{{segmento_c}}</p><p>{{segmento_d}}</p><p>{{segmento_e}}</p><p><br><b>Conclusioni:</b><br><b>Punteggio CDEIS = {{punteggio}}</b><br>Il reperto risulta in accordo con malattia di Crohn in fase di ...</p><table width=\"{{width_tabella}}\" cellpadding=\"15\" cellspacing=\"0\" border=\"0\"  align=\"center\" style=\"border-collapse:collapse; margin-top:30px; margin-bottom:30px;\"><tr><td bgcolor=\"#112650\" style=\"color:#FFF; font-weight:bold; text-align:left\">Score CDEIS</td><td bgcolor=\"#071d49\" style=\"color:#FFF; text-align:left\">Decodifica</td></tr><tr><td bgcolor=\"#f5f6f8\">< 3</td><td bgcolor=\"#f2f3f6\">remissione</td></tr><tr><td bgcolor=\"#edeff2\">3-8</td><td bgcolor=\"#ebecf0\">attività endoscopica lieve</td></tr><tr><td bgcolor=\"#f5f6f8\">9-12</td><td bgcolor=\"#f2f3f6\">attività endoscopica moderata</td></tr><tr><td bgcolor=\"#edeff2\">>12</td><td bgcolor=\"#ebecf0\">attività endoscopica grave</td></tr></table>");
		// The text begins with its own line break tag, so inserting it into its paragraph slot
		// adds a break before the words.
		insertKeyword(database, italianLanguage, "segmenti_no_testo", "<br>Non è stato possibile visualizzare/esplorare");
		// This value carries its own {{segmenti}} slot, so it needs a further replacement, either
		// before or after it is placed into {{segmenti_assenti}}.
		insertKeyword(database, italianLanguage, "segmenti_assenti", "<br>I segmenti {{segmenti}} sono stati esplorati e presentano uguale aspetto: non si osservano ulcere e la superficie risulta indenne da altre lesioni di malattia, non si osservano restringimenti del lume.");
		// Per-segment CDEIS block. {{ulcere}} and {{stenosi}} fit the clauses stored under
		// cdeis_ulcere and cdeis_stenosi below. {{sup_ulcere}} and {{sup_malattia}} are followed
		// by a percent sign, so a value of 25 renders as "circa il 25%".
		insertKeyword(database, italianLanguage, "segmento_cdeis_template", "<br><b>{{segmento}}</b><br>A livello di tale segmento {{ulcere}}; {{stenosi}}; <br>circa il {{sup_ulcere}}% della superficie del segmento è coperta da ulcere, e il segmento è interessato per circa il {{sup_malattia}}% da (altre) lesioni di malattia.");
		// These keys end in digit suffixes and the lookup matches the whole key, so a caller must
		// build exactly one of the four ulcer suffixes and one of the four stenosis suffixes shown
		// here; any other combination returns null.
		insertKeyword(database, italianLanguage, "cdeis_ulcere_00", "non sono visibili ulcere profonde né ulcere superficiali");
		insertKeyword(database, italianLanguage, "cdeis_ulcere_126", "sono presenti ulcere profonde e anche ulcere superficiali");
		insertKeyword(database, italianLanguage, "cdeis_ulcere_06", "non sono visibili ulcere profonde, sono presenti invece ulcere superficiali");
		insertKeyword(database, italianLanguage, "cdeis_ulcere_120", "sono presenti ulcere profonde, non sono visibili invece ulcere superficiali");
		// Stenosis clauses use two-digit suffixes of their own, distinct from the ulcer ones, and
		// must match the English rows exactly.
		insertKeyword(database, italianLanguage, "cdeis_stenosi_60", "si osserva una stenosi ulcerata");
		insertKeyword(database, italianLanguage, "cdeis_stenosi_06", "si osserva una stenosi non-ulcerata");
		insertKeyword(database, italianLanguage, "cdeis_stenosi_00", "non si rilevano stenosi");
		insertKeyword(database, italianLanguage, "cdeis_stenosi_66", "si rilevano stenosi, sia ulcerate sia non ulcerate");
		// SES-CD title, paired with sescd_referto.
		insertKeyword(database, italianLanguage, "sescd_titolo", "Referto SES-CD");
		// Same slots as the CDEIS body with a single {{punteggio}}, but different ranges. For
		// example, a score of 7 sits in the "7-15" moderate row here, whereas a CDEIS score of 7
		// would sit in its "3-8" mild row.
		insertKeyword(database, italianLanguage, "sescd_referto", "<p>Sono stati esplorati i seguenti segmenti:</p><p>{{segmenti_si}}</p><p>{{segmenti_no_testo}}</p><p>{{segmenti_no}}</p><p>{{segmenti_assenti}}</p><p>{{segmento_a}}</p><p>{{segmento_b}}</p><p>{{segmento_c}}</p><p>{{segmento_d}}</p><p>{{segmento_e}}</p><p><br><b>Conclusioni:</b><br><b>Punteggio SES-CD= {{punteggio}}</b><br>Il reperto risulta in accordo con malattia di Crohn in fase di ...</p><table width=\"{{width_tabella}}\" cellpadding=\"15\" cellspacing=\"0\" border=\"0\"  align=\"center\" style=\"border-collapse:collapse; margin-top:30px; margin-bottom:30px;\"><tr><td bgcolor=\"#112650\" style=\"color:#FFF; font-weight:bold; text-align:left\">Score SES-CD</td><td bgcolor=\"#071d49\" style=\"color:#FFF; text-align:left\">Decodifica</td></tr><tr><td bgcolor=\"#f5f6f8\">0-2</td><td bgcolor=\"#f2f3f6\">remissione</td></tr><tr><td bgcolor=\"#edeff2\">3-6</td><td bgcolor=\"#ebecf0\">attività endoscopica lieve</td></tr><tr><td bgcolor=\"#f5f6f8\">7-15</td><td bgcolor=\"#f2f3f6\">attività endoscopica moderata</td></tr><tr><td bgcolor=\"#edeff2\">>15</td><td bgcolor=\"#ebecf0\">attività endoscopica grave</td></tr></table>");
		// Unlike the CDEIS block, the surface slots here have no percent sign, because the
		// sescd_sup_ulcere and sescd_sup_malattia texts are whole clauses. The same slot names
		// thus take a sentence in this template and a number in the CDEIS one.
		insertKeyword(database, italianLanguage, "segmento_sescd_template", "<br><b>{{segmento}}</b><br>A livello di tale segmento {{ulcere}}; {{restringimenti}}; {{sup_ulcere}}; {{sup_malattia}};");
		// Each SES-CD item has four texts with suffixes 0 to 3. A level outside that range builds
		// a key with no row.
		insertKeyword(database, italianLanguage, "sescd_ulcere_0", "non sono presenti ulcere");
		insertKeyword(database, italianLanguage, "sescd_ulcere_1", "sono presenti ulcere aftoidi (<5 mm)");
		insertKeyword(database, italianLanguage, "sescd_ulcere_2", "sono presenti ulcere con diametro da 0,5 fino a 2 cm");
		insertKeyword(database, italianLanguage, "sescd_ulcere_3", "sono presenti ulcere, di oltre 2 cm di diametro massimo");
		// The narrowing clauses follow the same 0 to 3 order as the options above, from none up to
		// an impassable stenosis.
		insertKeyword(database, italianLanguage, "sescd_restringimenti_0", "non si osservano significativi restringimenti del lume a livello di tale segmento");
		insertKeyword(database, italianLanguage, "sescd_restringimenti_1", "si rileva un singolo restringimento del lume a livello di tale segmento, valicabile dallo strumento in uso");
		insertKeyword(database, italianLanguage, "sescd_restringimenti_2", "si rilevano plurimi restringimenti del lume a livello di tale segmento, tutti valicabili dallo strumento in uso");
		insertKeyword(database, italianLanguage, "sescd_restringimenti_3", "si rileva a livello di tale segmento una stenosi non valicabile");
		// The ulcerated-surface clauses step, in suffix order, from none through under a tenth and
		// under a third to over a third.
		insertKeyword(database, italianLanguage, "sescd_sup_ulcere_0", "il segmento non presenta superficie ulcerata");
		insertKeyword(database, italianLanguage, "sescd_sup_ulcere_1", "meno di un decimo della superficie del segmento è coperta da ulcere");
		insertKeyword(database, italianLanguage, "sescd_sup_ulcere_2", "meno di un terzo della superficie del segmento è coperta da ulcere");
		insertKeyword(database, italianLanguage, "sescd_sup_ulcere_3", "oltre un terzo della superficie del segmento è coperta da ulcere");
		// The disease-surface clauses step, in suffix order, from none through under a half and
		// under three quarters to over three quarters.
		insertKeyword(database, italianLanguage, "sescd_sup_malattia_0", "non vi sono (altre) lesioni di malattia che interessino il segmento");
		insertKeyword(database, italianLanguage, "sescd_sup_malattia_1", "il segmento è interessato per meno della metà da (altre) lesioni di malattia");
		insertKeyword(database, italianLanguage, "sescd_sup_malattia_2", "il segmento è interessato per meno di tre quarti da (altre) lesioni di malattia");
		insertKeyword(database, italianLanguage, "sescd_sup_malattia_3", "il segmento è interessato per oltre tre quarti da (altre) lesioni di malattia");
		// Title for the combined report, which uses both the CDEIS and the SES-CD segment texts.
		insertKeyword(database, italianLanguage, "cdeis_sescd_titolo", "Referto congiunto CDEIS+SES-CD");
		// Five segment-name keys, the same count as the per-segment slots {{segmento_a}} to
		// {{segmento_e}}. Which name fills which slot is decided outside this class.
		insertKeyword(database, italianLanguage, "segmento_ileo", "ileo terminale");
		insertKeyword(database, italianLanguage, "segmento_colon_destro", "colon destro");
		insertKeyword(database, italianLanguage, "segmento_colon_traverso", "colon traverso");
		insertKeyword(database, italianLanguage, "segmento_colon_sinistro", "colon discendente e sigma");
		insertKeyword(database, italianLanguage, "segmento_retto", "retto");
		// Combined per-segment block: {{ulcere}} and {{stenosi}} take the CDEIS clauses, and
		// {{sescd_ulcere}} and {{sescd_restringimenti}} take the SES-CD ones. The {{sup_ulcere}}
		// and {{sup_malattia}} slots here have no percent sign.
		insertKeyword(database, italianLanguage, "segmento_cdeis_sescd_template", "<br><b>{{segmento}}</b><br>A livello di tale segmento {{ulcere}}, {{sescd_ulcere}}; {{sup_ulcere}}; {{sup_malattia}}; {{stenosi}} {{sescd_restringimenti}}");
		// The combined body replaces the single {{punteggio}} with {{punteggio_cdeis}} and
		// {{punteggio_sescd}}. Its table puts both ranges side by side; for example, CDEIS "3 - 8"
		// stands next to SES-CD "3 - 6" for mild activity.
		insertKeyword(database, italianLanguage, "cdeis_sescd_referto", "<p>Sono stati esplorati i seguenti segmenti:</p><p>{{segmenti_si}}</p><p>{{segmenti_no_testo}}</p><p>{{segmenti_no}}</p><p>{{segmenti_assenti}}</p><p>{{segmento_a}}</p><p>{{segmento_b}}</p><p>{{segmento_c}}</p><p>{{segmento_d}}</p><p>{{segmento_e}}</p><p><br><b>Conclusioni:</b><br><b>Punteggio CDEIS = {{punteggio_cdeis}}</b><br><b>Punteggio SES-CD = {{punteggio_sescd}}</b><br><br>Il reperto risulta in accordo con malattia di Crohn in fase di ...</p><table width=\"{{width_tabella}}\" cellpadding=\"15\" cellspacing=\"0\" border=\"0\"  align=\"center\" style=\"border-collapse:collapse; margin-top:30px; margin-bottom:30px;\"><tr><td bgcolor=\"#112650\" width=\"100\" style=\"color:#FFF; font-weight:bold; text-align:left\">Score <br>CDEIS</td><td bgcolor=\"#071d49\" width=\"100\" style=\"color:#FFF; font-weight:bold; text-align:left\">Score <br>SES-CD</td><td bgcolor=\"#112650\" style=\"color:#FFF; text-align:left\">Decodifica</td></tr><tr><td bgcolor=\"#edeff2\">< 3</td><td bgcolor=\"#ebecf0\">0 - 2</td><td bgcolor=\"#edeff2\">remissione</td></tr><tr><td bgcolor=\"#f5f6f8\">3 - 8</td><td bgcolor=\"#f2f3f6\">3 - 6</td><td bgcolor=\"#f5f6f8\">attività endoscopica lieve</td></tr><tr><td bgcolor=\"#edeff2\">9 - 12</td><td bgcolor=\"#ebecf0\">7 - 15</td><td bgcolor=\"#edeff2\">attività endoscopica moderata</td></tr><tr><td bgcolor=\"#f5f6f8\">> 12</td><td bgcolor=\"#f2f3f6\">> 15</td><td bgcolor=\"#f5f6f8\">attività endoscopica grave</td></tr></table>");
		// From here to the end of the Italian section each value equals its key. The English rows
		// append "-en" to this first key and "_en" to all the rest, so the two suffixes must not
		// be swapped when a key is added.
		insertKeyword(database, italianLanguage, "grafico-template", "grafico-template");
		insertKeyword(database, italianLanguage, "disclaimer", "disclaimer");
		insertKeyword(database, italianLanguage, "igibd", "igibd");
		insertKeyword(database, italianLanguage, "info_cdai", "info_cdai");
		insertKeyword(database, italianLanguage, "info_cdeis", "info_cdeis");
		insertKeyword(database, italianLanguage, "info", "info");
		insertKeyword(database, italianLanguage, "info_hbi", "info_hbi");
		insertKeyword(database, italianLanguage, "info_mayo_cli", "info_mayo_cli");
		insertKeyword(database, italianLanguage, "info_mayo_full", "info_mayo_full");
		insertKeyword(database, italianLanguage, "info_sescd", "info_sescd");
		insertKeyword(database, italianLanguage, "info_mayoEndo", "info_mayoEndo");
		insertKeyword(database, italianLanguage, "info_rutgeerts", "info_rutgeerts");
		// The regole keys cover the same score names as the info keys above and the tab keys
		// below, one row per score and language.
		insertKeyword(database, italianLanguage, "regole_cdai", "regole_cdai");
		insertKeyword(database, italianLanguage, "regole_cdeis_sescd", "regole_cdeis_sescd");
		insertKeyword(database, italianLanguage, "regole_cdeis", "regole_cdeis");
		insertKeyword(database, italianLanguage, "regole_hbi", "regole_hbi");
		insertKeyword(database, italianLanguage, "regole_mayo_cli", "regole_mayo_cli");
		insertKeyword(database, italianLanguage, "regole_mayo_full", "regole_mayo_full");
		insertKeyword(database, italianLanguage, "regole_mayoEndo", "regole_mayoEndo");
		insertKeyword(database, italianLanguage, "regole_rutgeerts", "regole_rutgeerts");
		insertKeyword(database, italianLanguage, "regole_sescd", "regole_sescd");
		insertKeyword(database, italianLanguage, "restringimenti", "restringimenti");
		insertKeyword(database, italianLanguage, "sup_ulc", "sup_ulc");
		insertKeyword(database, italianLanguage, "tab_cdai", "tab_cdai");
		insertKeyword(database, italianLanguage, "tab_cdeis", "tab_cdeis");
		insertKeyword(database, italianLanguage, "tab_cdeis_sescd", "tab_cdeis_sescd");
		insertKeyword(database, italianLanguage, "tab_hbi", "tab_hbi");
		insertKeyword(database, italianLanguage, "tab_mayo_cli", "tab_mayo_cli");
		insertKeyword(database, italianLanguage, "tab_mayo_endo", "tab_mayo_endo");
		insertKeyword(database, italianLanguage, "tab_mayo_full", "tab_mayo_full");
		insertKeyword(database, italianLanguage, "tab_rutgeerts", "tab_rutgeerts");
		insertKeyword(database, italianLanguage, "tab_sescd", "tab_sescd");
		insertKeyword(database, italianLanguage, "ulcere", "ulcere");
		insertKeyword(database, italianLanguage, "valutazioni", "valutazioni");

		
		
		// english
		insertKeyword(database, englishLanguage, "avviso_dati_incongruenti", "Warning, entered data show  inconsistencies that may invalidate score result.");
		// The English section repeats the Italian keys with English text. Because the keys are
		// Italian strings, a new label needs a row under both codes with the same key, or one
		// language returns null.
		insertKeyword(database, englishLanguage, "accetto", "I have read and agree to the terms of use");
		insertKeyword(database, englishLanguage, "accetto_iphone", "I have read and agree to \nthe terms of use");
		insertKeyword(database, englishLanguage, "avviso", "Warning:");
		insertKeyword(database, englishLanguage, "referto_disponibile", "The report is available only when all required data have been entered");
		insertKeyword(database, englishLanguage, "avviso_numero_evacuazioni", "Warning, the maximum number set for data entry is 25.");
		insertKeyword(database, englishLanguage, "Il grafico è disponibile solo dopo aver inserito tutti i dati richiesti", "The graph is available only when all required data have been entered");
		insertKeyword(database, englishLanguage, "Il dispositivo non è configurato/autorizzato per l'invio delle email", "The device is not configured/licensed for sending email");
		// The English value also wraps onto two lines, with its break after the first word.
		insertKeyword(database, englishLanguage, "REGOLE DI COMPILAZIONE", "COMPILATION\nRULES");
		insertKeyword(database, englishLanguage, "DECODIFICA DEL PUNTEGGIO", "SCORE DECODING");
		insertKeyword(database, englishLanguage, "LEGGI IL REFERTO", "READ THE REPORT");
		insertKeyword(database, englishLanguage, "INVIA IL REFERTO PER E-MAIL", "SEND THE REPORT BY E-MAIL");
		insertKeyword(database, englishLanguage, "+", "+");
		insertKeyword(database, englishLanguage, "-", "-");
		insertKeyword(database, englishLanguage, "SE SEI UN MEDICO PROSEGUI", "IF YOU ARE A PHYSICIAN CONTINUE");
		// English values for these layout keys append "-en"; the Italian rows return the bare key.
		insertKeyword(database, englishLanguage, "header", "header-en");
		insertKeyword(database, englishLanguage, "footer", "footer-en");
		insertKeyword(database, englishLanguage, "btn-indietro", "btn-indietro-en");
		insertKeyword(database, englishLanguage, "title-home-sx", "title-home-sx-en");
		insertKeyword(database, englishLanguage, "title-home-dx", "title-home-dx-en");
		insertKeyword(database, englishLanguage, "title-info", "title-info-en");
		insertKeyword(database, englishLanguage, "title-info-sx", "title-info-sx-en");
		insertKeyword(database, englishLanguage, "title-info-dx", "title-info-dx-en");
		insertKeyword(database, englishLanguage, "title-info-igibd", "title-info-igibd-en");
		insertKeyword(database, englishLanguage, "bg_condizioni", "bg_condizioni-en");
		insertKeyword(database, englishLanguage, "bg_about", "bg_about-en");
		insertKeyword(database, englishLanguage, "bg_about01", "bg_about01-en");
		insertKeyword(database, englishLanguage, "bg_about02", "bg_about02-en");
		insertKeyword(database, englishLanguage, "bg_about04", "bg_about04-en");
		// English wording is free rather than literal, but the key stays the Italian string used
		// by callers.
		insertKeyword(database, englishLanguage, "Seleziona la lingua:", "Select the language:");
		insertKeyword(database, englishLanguage, "Seleziona la lingua desiderata:", "Choose your language:");
		insertKeyword(database, englishLanguage, "ITALIANO", "ITALIAN");
		insertKeyword(database, englishLanguage, "INGLESE", "ENGLISH");
		insertKeyword(database, englishLanguage, "CONFERMA", "CONFIRM");
		insertKeyword(database, englishLanguage, "PROSEGUI", "CONTINUE");
		// Display text only; its key is the Italian uppercase label.
		insertKeyword(database, englishLanguage, "MODIFICA INFORMAZIONI PROFESSIONALI", "CHANGE PROFESSIONAL INFORMATIONS");
		// The English row reuses the Italian key with its typographic apostrophe, so both
		// languages are looked up with that same character.
		insertKeyword(database, englishLanguage, "Numero di evacuazioni liquide o molli (valutate nell’arco di una settimana)", "Number of liquid or soft stools (evaluated within a week)");
		insertKeyword(database, englishLanguage, "Dolore addominale quotidiano (valutato nell'arco di una settimana)", "Daily abdominal pain (evaluated within a week)");
		insertKeyword(database, englishLanguage, "Benessere del paziente (valutato nell'arco di una settimana)", "Patient well-being (evaluated within a week)");
		insertKeyword(database, englishLanguage, "Artralgia o artrite", "Arthralgia or arthritis");
		insertKeyword(database, englishLanguage, "Irite o uveite", "Iritis or uveitis");
		insertKeyword(database, englishLanguage, "Eritema nodoso, pioderma\ngangrenoso o ulcera aftoide", "Erythema nodosum, pyoderma\ngangrenosum or aphthous ulcer");
		// The English value adds a line break that the Italian value lacks, so layout can differ
		// per language for one key.
		insertKeyword(database, englishLanguage, "Fissurazioni, fistole o ascessi anali", "Fissures, anal abscesses \nor fistulas");
		insertKeyword(database, englishLanguage, "Altre fistole", "Other fistulas");
		insertKeyword(database, englishLanguage, "Febbre nel corso della settimana precedente", "Fever during the previous week");
		insertKeyword(database, englishLanguage, "Assunzione di difenossalato o oppiacei come anti-diarroici", "Use of diphenoxylate or opiates as anti-diarrheal");
		// One of the three Italian keys that all map to "None" in English.
		insertKeyword(database, englishLanguage, "Nessuna", "None");
		insertKeyword(database, englishLanguage, "Presente", "Present");
		insertKeyword(database, englishLanguage, "Ematocrito", "Hematocrit");
		insertKeyword(database, englishLanguage, "Uomo", "Male");
		insertKeyword(database, englishLanguage, "Donna", "Female");
		insertKeyword(database, englishLanguage, "Sesso:", "Sex:");
		insertKeyword(database, englishLanguage, "Ematocrito attuale:", "Current hematocrit:");
		insertKeyword(database, englishLanguage, "Valore standard:", "Standard value:");
		insertKeyword(database, englishLanguage, "Peso corporeo", "Body weight");
		insertKeyword(database, englishLanguage, "Altezza (cm):", "Height (cm):");
		insertKeyword(database, englishLanguage, "Peso standard (kg):", "Standard weight (kg):");
		insertKeyword(database, englishLanguage, "Peso attuale:", "Current weight:");
		insertKeyword(database, englishLanguage, "Punteggio CDAI", "CDAI score");
		// English text for the short "benessere" key, kept separate from the weekly well-being
		// key.
		insertKeyword(database, englishLanguage, "benessere", "Patient well-being (previous day)");
		insertKeyword(database, englishLanguage, "Buono", "Very well");
		insertKeyword(database, englishLanguage, "Leggermente\ninferiore alla norma", "Slightly \nbelow par");
		insertKeyword(database, englishLanguage, "Scarso", "Poor");
		insertKeyword(database, englishLanguage, "Molto scarso", "Very poor");
		insertKeyword(database, englishLanguage, "Pessimo", "Terrible");
		insertKeyword(database, englishLanguage, "Dolore addominale (giorno precedente)", "Abdominal pain (previous day)");
		// Maps to "None" like the Nessuna and Assenti keys.
		insertKeyword(database, englishLanguage, "Assente", "None");
		insertKeyword(database, englishLanguage, "Lieve", "Mild");
		insertKeyword(database, englishLanguage, "Moderato", "Moderate");
		insertKeyword(database, englishLanguage, "Severo", "Severe");
		insertKeyword(database, englishLanguage, "Numero di evacuazioni liquide o molli (giorno precedente)", "Number of liquid or soft stools (previous day)");
		insertKeyword(database, englishLanguage, "Massa addominale", "Abdominal mass");
		insertKeyword(database, englishLanguage, "Dubbia", "Dubious");
		insertKeyword(database, englishLanguage, "Definita", "Definite");
		insertKeyword(database, englishLanguage, "Definita e sensibile \nalla palpazione", "Definite and tender");
		insertKeyword(database, englishLanguage, "Presenza di complicanze", "Complications");
		insertKeyword(database, englishLanguage, "No", "No");
		insertKeyword(database, englishLanguage, "Si", "Yes");
		insertKeyword(database, englishLanguage, "Artralgia", "Arthralgia");
		insertKeyword(database, englishLanguage, "Uveite", "Uveitis");
		insertKeyword(database, englishLanguage, "Eritema nodoso", "Erythema nodosum");
		insertKeyword(database, englishLanguage, "Ulcera aftoide", "Aphthous ulcer");
		insertKeyword(database, englishLanguage, "Pioderma gangrenoso", "Pyoderma gangrenosum");
		insertKeyword(database, englishLanguage, "Fissurazione anale", "Anal fissure");
		insertKeyword(database, englishLanguage, "Comparsa di una nuova fistola", "Appearance of a new fistula");
		insertKeyword(database, englishLanguage, "Ascesso", "Abscess");
		insertKeyword(database, englishLanguage, "Punteggio HBI", "HBI score");
		insertKeyword(database, englishLanguage, "Frequenza di evacuazione (al giorno)", "Stool frequency (per day)");
		insertKeyword(database, englishLanguage, "Evacuazioni nella norma", "Normal number of stools");
		insertKeyword(database, englishLanguage, "1-2 oltre la norma", "1-2 more than normal");
		insertKeyword(database, englishLanguage, "3-4 oltre la norma", "3-4 more than normal");
		// The key repeats the same Unicode "≥" sign as the Italian row; only the value is
		// translated.
		insertKeyword(database, englishLanguage, "≥ 5 oltre la norma", "≥ 5 more than normal");
		insertKeyword(database, englishLanguage, "Sanguinamento rettale (indicare l'episodio più grave della giornata)", "Rectal bleeding (indicate the most severe bleeding of the day)");
		insertKeyword(database, englishLanguage, "Feci striate di sangue\nin meno della metà dei casi", "Streaks of blood with stool\nin less than half of the cases");
		insertKeyword(database, englishLanguage, "Sangue evidente\nnelle feci nella maggior parte dei casi", "Obvious blood with stools \nin most cases");
		// The English value puts its line break at a different point from the Italian one, since
		// the break is part of the value, not of the key.
		insertKeyword(database, englishLanguage, "Sanguinamento\nin assenza di feci", "Blood alone\npasses");
		insertKeyword(database, englishLanguage, "Giudizio complessivo del Medico", "Physician’s global assessment");
		insertKeyword(database, englishLanguage, "Normale", "Normal");
		insertKeyword(database, englishLanguage, "Punteggio MAYO", "MAYO score");
		insertKeyword(database, englishLanguage, "Nessuna lesione nell'ileo neoterminale", "No lesions in the distal ileum");
		insertKeyword(database, englishLanguage, "Non più di 5 lesioni aftoidi anastomotiche o nell'ileo neoterminale", "Not more than 5 anastomotic aphthous lesions in the distal ileum");
		// The key is the Italian option with the unspaced "1cm", identical to the Italian row, so
		// both languages are found with one caller string.
		insertKeyword(database, englishLanguage, "Oltre 5 lesioni aftoidi nell'ambito di mucosa altrimenti regolare, o aree focali con altre lesioni, o ulcere sino a 1cm confinate solo alla rima anastomotica", "More than 5 aphthous lesions with normal mucosa between the lesions, or skip areas of larger lesions or ulcers up to 1 cm confined to ileocolonic anastomosis");
		insertKeyword(database, englishLanguage, "Ileite aftoide estesa, con mucosa diffusamente infiammata tra le molteplici afte", "Diffuse aphthous ileitis with diffusely inflamed mucosa between the multiple aphthae");
		insertKeyword(database, englishLanguage, "Infiammazione diffusa, con lesioni maggiori: ulcere ampie e/o noduli/acciottolato e/o restringimenti/stenosi", "Diffuse inflammation, with larger lesions: large ulcers and/or nodules/cobble and/or narrowing/stenosis");
		// The HTML key copies the Italian string exactly, including the typographic apostrophe, so
		// English lookups use the same key form as Italian ones.
		insertKeyword(database, englishLanguage, "<strong>Livello i0</strong><br> Assenza di lesioni nell’ileo neoterminale.", "<strong>Level i0</strong><br> No lesions in the distal ileum.");
		insertKeyword(database, englishLanguage, "Rischio di recidiva sintomatica a 5 anni = 6%", "Symptomatic recurrence risk after 5 years = 6%");
		insertKeyword(database, englishLanguage, "<strong>Livello i1</strong><br> Non più di 5 lesioni aftoidi anastomotiche o nell’ileo neoterminale.", "<strong>Level i1</strong><br> Not more than 5 anastomotic aphthous lesions in the distal ileum.");
		insertKeyword(database, englishLanguage, "<strong>Livello i2</strong><br> Oltre 5 lesioni aftoidi nell’ambito di mucosa altrimenti regolare, o aree focali con altre lesioni, o ulcere sino a 1 cm confinate solo alla rima anastomotica.", "<strong>Level i2</strong><br> More than 5 aphthous lesions with normal mucosa between the lesions, or skip areas of larger lesions or ulcers up to 1 cm confined to ileocolonic anastomosis.");
		insertKeyword(database, englishLanguage, "Rischio di recidiva sintomatica a 5 anni = 27%", "Symptomatic recurrence risk after 5 years = 27%");
		insertKeyword(database, englishLanguage, "<strong>Livello i3</strong><br> Ileite aftoide estesa, con mucosa diffusamente infiammata tra le molteplici afte.", "<strong>Level i3</strong><br> Diffuse aphthous ileitis with diffusely inflamed mucosa between the multiple aphthae.");
		insertKeyword(database, englishLanguage, "Rischio di recidiva sintomatica a 5 anni = 63%", "Symptomatic recurrence risk after 5 years = 63%");
		insertKeyword(database, englishLanguage, "<strong>Livello i4</strong><br> Infiammazione diffusa, con lesioni maggiori: ulcere ampie e/o noduli/acciottolato e/o stringimenti/stenosi.", "<strong>Level i4</strong><br> Diffuse inflammation, with larger lesions: large ulcers and/or nodules/cobble and/or narrowing/stenosis.");
		insertKeyword(database, englishLanguage, "Rischio di recidiva sintomatica a 5 anni = 100%", "Symptomatic recurrence risk after 5 years = 100%");
		insertKeyword(database, englishLanguage, "Punteggio RUTGEERTS", "RUTGEERTS score");
		// Kept under the English code too, so that the single-letter lookup does not return null
		// in English.
		insertKeyword(database, englishLanguage, "i", "i");
		insertKeyword(database, englishLanguage, "Recidive sintomatiche e lesioni endoscopiche", "Symptomatic recurrence and endoscopic lesions");
		insertKeyword(database, englishLanguage, "Ileo esplorato?", "Ileum explored?");
		insertKeyword(database, englishLanguage, "Colon destro esplorato?", "Right colon explored?");
		insertKeyword(database, englishLanguage, "Colon trasverso esplorato?", "Transverse colon explored?");
		insertKeyword(database, englishLanguage, "Colon sinistro e sigma esplorato?", "Left colon and sigma explored?");
		insertKeyword(database, englishLanguage, "Retto esplorato?", "Rectum explored?");
		insertKeyword(database, englishLanguage, "Ulcere profonde?", "Deep ulcerations?");
		insertKeyword(database, englishLanguage, "Ulcere superficiali?", "Superficial ulcerations?");
		insertKeyword(database, englishLanguage, "Stenosi ulcerate?", "Ulcerated stenosis?");
		insertKeyword(database, englishLanguage, "Stenosi non-ulcerate?", "Non-ulcerated stenosis?");
		insertKeyword(database, englishLanguage, "Superficie coinvolta da malattia (scala VAS)", "Surface involved by disease (VAS scale)");
		insertKeyword(database, englishLanguage, "Superficie coinvolta da ulcere (scala VAS)", "Surface involved by ulcerations (VAS scale)");
		insertKeyword(database, englishLanguage, "Punteggio CDEIS", "CDEIS score");
		insertKeyword(database, englishLanguage, "PROSEGUI CON IL CALCOLO DEL SES-CD", "CONTINUE WITH SES-CD SCORE");
		insertKeyword(database, englishLanguage, "Ulcere?", "Ulcers?");
		insertKeyword(database, englishLanguage, "Assenti", "None");
		// The English value uses decimal points while the key keeps the Italian commas.
		insertKeyword(database, englishLanguage, "Aftoidi (<0,5 mm)", "Aphthous (<0.5 mm)");
		insertKeyword(database, englishLanguage, "Grandi (0,5-2 cm)", "Large (0.5-2 cm)");
		insertKeyword(database, englishLanguage, "Vaste (>2 cm)", "Very large (>2 cm)");
		insertKeyword(database, englishLanguage, "Restringimenti?", "Narrowings?");
		insertKeyword(database, englishLanguage, "Singolo, valicabile", "Single, can be passed");
		insertKeyword(database, englishLanguage, "Multipli, valicabili", "Multiple, can be passed");
		insertKeyword(database, englishLanguage, "Stenosi invalicabile", "Cannot be passed");
		insertKeyword(database, englishLanguage, "Punteggio SES-CD", "SES-CD score");
		insertKeyword(database, englishLanguage, "PROSEGUI CON IL CALCOLO DEL CDEIS", "CONTINUE WITH CDEIS SCORE");
		insertKeyword(database, englishLanguage, "Valutazioni endoscopiche", "Endoscopic findings");
		// English value for the line-break key that updateLanguages later rewrites with this same
		// text.
		insertKeyword(database, englishLanguage, "Mucosa normale\no esiti di guarigione", "Normal mucosa\nor inactive disease");
		insertKeyword(database, englishLanguage, "Patologia lieve", "Mild disease");
		insertKeyword(database, englishLanguage, "Patologia moderata", "Moderate disease");
		insertKeyword(database, englishLanguage, "Patologia grave", "Severe disease");
		// The English page shell links css/style.css with no {{baseurl}} slot, so a {{baseurl}}
		// replacement changes nothing in English reports.
		insertKeyword(database, englishLanguage, "html_referto_template", "<html><head><link href=\"css/style.css\" rel=\"stylesheet\" type=\"text/css\" /></head><body><section><h3 class=\"tab-title\">{{titolo}}</h3><div>{{referto}}</div></section></body></html>");
		insertKeyword(database, englishLanguage, "mayo_titolo", "MAYO endoscopic report");
		// The English Mayo body keeps the Italian slot names {{risultato}} and {{width_tabella}}:
		// slot names are shared across languages while the surrounding text changes.
		insertKeyword(database, englishLanguage, "mayo_referto", "{{risultato}}<br><br><b>Conclusions:</b><br>The finding is in agreement with ulcerative colitis in phase ...<br><table width=\"{{width_tabella}}\" cellpadding=\"15\" cellspacing=\"0\" border=\"0\"  align=\"center\" style=\"border-collapse:collapse; margin-top:30px; margin-bottom:30px;\"><tr><td bgcolor=\"#112650\" width=\"100\" style=\"color:#FFF; font-weight:bold; text-align:left\">Score Mayo</td><td bgcolor=\"#071d49\" style=\"color:#FFF; text-align:left\">Decoding</td></tr><tr><td bgcolor=\"#f5f6f8\">0</td><td bgcolor=\"#f2f3f6\">endoscopic remission</td></tr><tr><td bgcolor=\"#edeff2\">1</td><td bgcolor=\"#ebecf0\">mild endoscopic activity</td></tr><tr><td bgcolor=\"#f5f6f8\">2</td><td bgcolor=\"#f2f3f6\">moderate endoscopic activity</td></tr><tr><td bgcolor=\"#edeff2\">3</td><td bgcolor=\"#ebecf0\">severe endoscopic activity</td></tr></table>");
		// The highlighted alternatives appear in English too, still inside the stored value.
		insertKeyword(database, englishLanguage, "mayo_risultato_0", "Colon explored up to <span style=\"background-color:yellow;\">sigma/distal descending colon</span>, not beyond as not indicated. <span style=\"background-color:yellow;\">Starting from xx cm/In explored tracts</span> the colon mucosa appears rosy, smooth, free of active lesions or only affected by repairing lesions and/or pseudopolyps, with vascular network well represented. The finding is in agreement with a Mayo 0 endoscopic subscore, or disease in endoscopic remission phase. ");
		insertKeyword(database, englishLanguage, "mayo_risultato_1", "Colon explored up to <span style=\"background-color:yellow;\">sigma/distal descending colon</span>, not beyond as not indicated. <span style=\"background-color:yellow;\">Starting from xx cm/In explored tracts</span> the colon mucosa appears in some traits more edematous than normally, with focal hyperemia, vascular pattern is distorted and slight contact frailty is occasionally observed. The finding is in agreement with a Mayo 1 endoscopic subscore, or disease in phase of mild endoscopic activity.");
		insertKeyword(database, englishLanguage, "mayo_risultato_2", "Colon explored up to <span style=\"background-color:yellow;\">sigma/distal descending colon</span>, not beyond as not indicated.<span style=\"background-color:yellow;\"> Starting from xx cm/In explored tracts</span> the colon mucosa appears erythematous, vascular pattern is distorted/missing and multiple erosions are observed (in absence of real ulcerations). The finding is in agreement with a Mayo 2 endoscopic subscore, or disease in phase of moderate endoscopic activity.");
		insertKeyword(database, englishLanguage, "mayo_risultato_3", "Colon explored up to <span style=\"background-color:yellow;\">sigma/distal descending colon</span>, not beyond <span style=\"background-color:yellow;\">as not indicated/due to the acuteness of the framework</span>. In explored tracts the colon mucosa appears diffusely erythematous, the vascular network is not viewable, multiple erosions and ulcers are observed <span style=\"background-color:yellow;\">superficial/deep</span>, spontaneous bleeding of the mucosa is also observed. The finding is in agreement with a Mayo 3 endoscopic subscore, or disease in phase of severe endoscopic activity.");
		insertKeyword(database, englishLanguage, "rutgeerts_titolo", "Rutgeerts report");
		// The English Rutgeerts body keeps the same slots and the same i0 to i4 table rows as the
		// Italian one.
		insertKeyword(database, englishLanguage, "rutgeerts_referto", "{{risultato}}<br>The remaining colon downstream presents regular appearance, is regularly distensible, the mucosa is everywhere rosy, smooth, even, free from active inflammatory lesions. The rectum is distensible, with mucosa rosy, smooth and free of active lesions, and with vascular network well represented.<br><br><b>Conclusions:</b><br>The report is in agreement with Crohn's disease in phase of...<br><table width=\"{{width_tabella}}\" cellpadding=\"15\" cellspacing=\"0\" border=\"0\"  align=\"center\" style=\"border-collapse:collapse; margin-top:30px; margin-bottom:30px;\"><tr><td bgcolor=\"#112650\" width=\"100\" style=\"color:#FFF; font-weight:bold; text-align:left\">Rutgeerts score</td><td bgcolor=\"#071d49\" style=\"color:#FFF; text-align:left\">Decoding</td></tr><tr><td bgcolor=\"#f5f6f8\">i0</td><td bgcolor=\"#f2f3f6\">post-surgery endoscopic remission (Rutgeerts grade i0).</td></tr><tr><td bgcolor=\"#edeff2\">i1</td><td bgcolor=\"#ebecf0\">post-surgery endoscopic remission (Rutgeerts grade i1).</td></tr><tr><td bgcolor=\"#f5f6f8\">i2</td><td bgcolor=\"#f2f3f6\">post-surgery substantial recurrence (Rutgeerts grade i2).</td></tr><tr><td bgcolor=\"#edeff2\">i3</td><td bgcolor=\"#ebecf0\">post-surgery advanced recurrence (Rutgeerts grade i3).</td></tr><tr><td bgcolor=\"#f5f6f8\">i4</td><td bgcolor=\"#f2f3f6\">post-surgery advanced recurrence (Rutgeerts grade i4).</td></tr></table>");
		insertKeyword(database, englishLanguage, "rutgeerts_risultato_0", "Colon explored until ileocolic anastomosis, which appears broad and easily crossed, covered with smooth mucosa. The noeterminal ileum has regular appearance, with smooth mucosa, rosy, free from injury; no signs of endoscopic recurrence of the disease, according to Rutgeerts grade i0.");
		insertKeyword(database, englishLanguage, "rutgeerts_risultato_1", "Colon explored until ileocolic anastomosis, which appears broad and easily crossed, covered with smooth mucosa. The noeterminal ileum has regular appearance, with smooth mucosa, rosy; isolated aphthous lesions are observed at the level of the <span style=\"background-color:yellow;\">anastomosis/neoterminal ileum</span>, number of lesions less than or equal to 5. The finding is in agreement with a minimal post-surgery recurrence, consistent with Rutgeerts grade i1.");
		insertKeyword(database, englishLanguage, "rutgeerts_risultato_2", "Colon explored until ileocolic anastomosis, which appears broad and easily crossed, covered with smooth mucosa. The neoterminal ileum has essentially regular appearance, with smooth and rosy mucosa;<span style=\"background-color:yellow;\"> several aphthous lesions, more than 5, are observed at the anastomosis and neoterminal ileum/a single ulceration, less than 1 cm, is observed on the anastomotic edge</span>; The finding is in agreement with a substantial post-surgery recurrence, consistent with Rutgeerts grade i2.");
		insertKeyword(database, englishLanguage, "rutgeerts_risultato_3", "Colon explored until ileocolic anastomosis, which appears broad and easily crossed; the anastomotic and neoterminal ileum mucosa appears diffusely erythematous, affected by multiple <span style=\"background-color:yellow;\">aphthous ulcers/erosions</span> to form a picture of aphthous ileitis, i.e. an advanced post-surgery recurrence, consistent to Rutgeerts grade i3.");
		insertKeyword(database, englishLanguage, "rutgeerts_risultato_4", "Colon explored until ileocolic anastomosis.<span style=\"background-color:yellow;\"> The anastomosis has stenotic appearance, not crossable with the tool in use/At the level of the anastomosis and/or neoterminal ileum multiple ulcerations are observed</span>, a sign of advanced recurrence of disease, consistent with Rutgeerts grade i4.");
		insertKeyword(database, englishLanguage, "cdeis_titolo", "CDEIS report");
		// The English CDEIS body uses the same slot set as the Italian row, so one filling routine
		// serves both languages.
		insertKeyword(database, englishLanguage, "cdeis_referto", "<p>Segments explored:</p><p>{{segmenti_si}}</p><p>{{segmenti_no_testo}}</p><p>{{segmenti_no}}</p><p>{{segmenti_assenti}}</p><p>{{segmento_a}}</p><p>{{segmento_b}}</p><p>{{segmento_c}}</p><p>{{segmento_d}}</p><p>{{segmento_e}}</p><p><br><b>Conclusions:</b><br><b>CDEIS score = {{punteggio}}</b><br>The finding is in agreement with Crohn disease in phase of ...</p><table width=\"{{width_tabella}}\" cellpadding=\"15\" cellspacing=\"0\" border=\"0\"  align=\"center\" style=\"border-collapse:collapse; margin-top:30px; margin-bottom:30px;\"><tr><td bgcolor=\"#112650\" style=\"color:#FFF; font-weight:bold; text-align:left\">CDEIS score</td><td bgcolor=\"#071d49\" style=\"color:#FFF; text-align:left\">Decoding</td></tr><tr><td bgcolor=\"#f5f6f8\">< 3</td><td bgcolor=\"#f2f3f6\">remission</td></tr><tr><td bgcolor=\"#edeff2\">3-8</td><td bgcolor=\"#ebecf0\">mild endoscopic activity</td></tr><tr><td bgcolor=\"#f5f6f8\">9-12</td><td bgcolor=\"#f2f3f6\">moderate endoscopic activity</td></tr><tr><td bgcolor=\"#edeff2\">>12</td><td bgcolor=\"#ebecf0\">severe endoscopic activity</td></tr></table>");
		// Like the Italian row, it starts with a break tag before the text.
		insertKeyword(database, englishLanguage, "segmenti_no_testo", "<br>Segments not viewed/explored");
		// Carries the same nested {{segmenti}} slot as the Italian text.
		insertKeyword(database, englishLanguage, "segmenti_assenti", "<br>The segments {{segmenti}} have been explored and have the same appearance: no ulcers observed and the surface is free from other disease lesions, no lumen narrowing detected.");
		// Keeps the percent sign after {{sup_ulcere}} and {{sup_malattia}}, so a value of 40
		// renders as "about 40%".
		insertKeyword(database, englishLanguage, "segmento_cdeis_template", "<br><b>{{segmento}}</b><br>At the level of this segment {{ulcere}}; {{stenosi}}; <br>about {{sup_ulcere}}% of the surface of the segment is covered by ulcers, and the segment is affected to about {{sup_malattia}}% by (other) disease lesions.");
		// English clauses for the same digit-suffix keys. The suffixes must stay identical to the
		// Italian ones, since a caller builds one key for both languages.
		insertKeyword(database, englishLanguage, "cdeis_ulcere_00", "no visible deep ulcers or superficial ulcers");
		insertKeyword(database, englishLanguage, "cdeis_ulcere_126", "presence of deep ulcers and also of superficial ulcers");
		insertKeyword(database, englishLanguage, "cdeis_ulcere_06", "no visible deep ulcers, however there are superficial ulcers");
		insertKeyword(database, englishLanguage, "cdeis_ulcere_120", "presence of deep ulcers, but no visible superficial ulcers");
		insertKeyword(database, englishLanguage, "cdeis_stenosi_60", "there is a ulcerated stenosis");
		insertKeyword(database, englishLanguage, "cdeis_stenosi_06", "there is a non-ulcerated stenosis");
		insertKeyword(database, englishLanguage, "cdeis_stenosi_00", "no stenosis detected");
		insertKeyword(database, englishLanguage, "cdeis_stenosi_66", "stenosis detected, both ulcerated and non-ulcerated");
		insertKeyword(database, englishLanguage, "sescd_titolo", "SES-CD report");
		// The English SES-CD body keeps the same ranges as the Italian table.
		insertKeyword(database, englishLanguage, "sescd_referto", "<p>Segments explored:</p><p>{{segmenti_si}}</p><p>{{segmenti_no_testo}}</p><p>{{segmenti_no}}</p><p>{{segmenti_assenti}}</p><p>{{segmento_a}}</p><p>{{segmento_b}}</p><p>{{segmento_c}}</p><p>{{segmento_d}}</p><p>{{segmento_e}}</p><p><br><b>Conclusions:</b><br><b>SES-CD score = {{punteggio}}</b><br>The finding is in agreement with Crohn disease in phase of ...</p><table width=\"{{width_tabella}}\" cellpadding=\"15\" cellspacing=\"0\" border=\"0\"  align=\"center\" style=\"border-collapse:collapse; margin-top:30px; margin-bottom:30px;\"><tr><td bgcolor=\"#112650\" style=\"color:#FFF; font-weight:bold; text-align:left\">SES-CD score</td><td bgcolor=\"#071d49\" style=\"color:#FFF; text-align:left\">Decoding</td></tr><tr><td bgcolor=\"#f5f6f8\">0-2</td><td bgcolor=\"#f2f3f6\">remission</td></tr><tr><td bgcolor=\"#edeff2\">3-6</td><td bgcolor=\"#ebecf0\">mild endoscopic activity</td></tr><tr><td bgcolor=\"#f5f6f8\">7-15</td><td bgcolor=\"#f2f3f6\">moderate endoscopic activity</td></tr><tr><td bgcolor=\"#edeff2\">>15</td><td bgcolor=\"#ebecf0\">severe endoscopic activity</td></tr></table>");
		// Same slot names as the Italian SES-CD block, again without percent signs.
		insertKeyword(database, englishLanguage, "segmento_sescd_template", "<br><b>{{segmento}}</b><br>At the level of this segment {{ulcere}}; {{restringimenti}}; {{sup_ulcere}}; {{sup_malattia}};");
		insertKeyword(database, englishLanguage, "sescd_ulcere_0", "ulcers not present");
		insertKeyword(database, englishLanguage, "sescd_ulcere_1", "ulcers are present, aphthous (diameter <0.5 mm)");
		insertKeyword(database, englishLanguage, "sescd_ulcere_2", "ulcers are present, large (diameter 0.5-2 cm)");
		insertKeyword(database, englishLanguage, "sescd_ulcere_3", "ulcers are present, very large (maximum diameter more than 2 cm)");
		insertKeyword(database, englishLanguage, "sescd_restringimenti_0", "no significant narrowing of the lumen at the level of this segment");
		insertKeyword(database, englishLanguage, "sescd_restringimenti_1", "at the level of this segment, detection of a single lumen narrowing, that can be passed by the tool in use");
		insertKeyword(database, englishLanguage, "sescd_restringimenti_2", "at the level of this segment, detection of multiple lumen narrowings, all can be passed by the tool in use");
		insertKeyword(database, englishLanguage, "sescd_restringimenti_3", "at the level of this segment, detection of a stenosis that cannot be passed");
		insertKeyword(database, englishLanguage, "sescd_sup_ulcere_0", "the segments shows no ulcerated surface");
		insertKeyword(database, englishLanguage, "sescd_sup_ulcere_1", "less than a tenth of the surface of the segment is covered by ulcers");
		insertKeyword(database, englishLanguage, "sescd_sup_ulcere_2", "less than a third of the surface of the segment is covered by ulcers");
		insertKeyword(database, englishLanguage, "sescd_sup_ulcere_3", "more than a third of the surface of the segment is covered with ulcers");
		insertKeyword(database, englishLanguage, "sescd_sup_malattia_0", "no (other) disease lesions affecting the segment");
		insertKeyword(database, englishLanguage, "sescd_sup_malattia_1", "less than a half of the segment affected by (other) disease lesions");
		insertKeyword(database, englishLanguage, "sescd_sup_malattia_2", "less than three quarters of the segment affected by (other) disease lesions");
		insertKeyword(database, englishLanguage, "sescd_sup_malattia_3", "more than three quarters of the segment affected by (other) disease lesions");
		insertKeyword(database, englishLanguage, "cdeis_sescd_titolo", "CDEIS+SES-CD combined report");
		// English segment names under the same five keys as the Italian ones.
		insertKeyword(database, englishLanguage, "segmento_ileo", "terminal ileum");
		insertKeyword(database, englishLanguage, "segmento_colon_destro", "right colon");
		insertKeyword(database, englishLanguage, "segmento_colon_traverso", "transverse colon");
		insertKeyword(database, englishLanguage, "segmento_colon_sinistro", "left colon and sigma");
		insertKeyword(database, englishLanguage, "segmento_retto", "rectum");
		insertKeyword(database, englishLanguage, "segmento_cdeis_sescd_template", "<br><b>{{segmento}}</b><br>At the level of this segment {{ulcere}}, {{sescd_ulcere}}; {{sup_ulcere}}; {{sup_malattia}}; {{stenosi}} {{sescd_restringimenti}}");
		// The English combined body keeps {{punteggio_cdeis}} and {{punteggio_sescd}} and the
		// side-by-side ranges.
		insertKeyword(database, englishLanguage, "cdeis_sescd_referto", "<p>Segments explored:</p><p>{{segmenti_si}}</p><p>{{segmenti_no_testo}}</p><p>{{segmenti_no}}</p><p>{{segmenti_assenti}}</p><p>{{segmento_a}}</p><p>{{segmento_b}}</p><p>{{segmento_c}}</p><p>{{segmento_d}}</p><p>{{segmento_e}}</p><p><br><b>Conclusions:</b><br><b>CDEIS score = {{punteggio_cdeis}}</b><br><b>SES-CD score = {{punteggio_sescd}}</b><br><br>The finding is in agreement with Crohn disease in phase of ...</p><table width=\"{{width_tabella}}\" cellpadding=\"15\" cellspacing=\"0\" border=\"0\"  align=\"center\" style=\"border-collapse:collapse; margin-top:30px; margin-bottom:30px;\"><tr><td bgcolor=\"#112650\" width=\"100\" style=\"color:#FFF; font-weight:bold; text-align:left\">CDEIS <br>Score</td><td bgcolor=\"#071d49\" width=\"100\" style=\"color:#FFF; font-weight:bold; text-align:left\">SES-CD <br>Score</td><td bgcolor=\"#112650\" style=\"color:#FFF; text-align:left\">Decoding</td></tr><tr><td bgcolor=\"#edeff2\">< 3</td><td bgcolor=\"#ebecf0\">0 - 2</td><td bgcolor=\"#edeff2\">remission</td></tr><tr><td bgcolor=\"#f5f6f8\">3 - 8</td><td bgcolor=\"#f2f3f6\">3 - 6</td><td bgcolor=\"#f5f6f8\">mild endoscopic activity</td></tr><tr><td bgcolor=\"#edeff2\">9 - 12</td><td bgcolor=\"#ebecf0\">7 - 15</td><td bgcolor=\"#edeff2\">moderate endoscopic activity</td></tr><tr><td bgcolor=\"#f5f6f8\">> 12</td><td bgcolor=\"#f2f3f6\">> 15</td><td bgcolor=\"#f5f6f8\">severe endoscopic activity</td></tr></table>");
		// This key takes the "-en" suffix, while the keys after it take "_en".
		insertKeyword(database, englishLanguage, "grafico-template", "grafico-template-en");
		insertKeyword(database, englishLanguage, "disclaimer", "disclaimer_en");
		insertKeyword(database, englishLanguage, "igibd", "igibd_en");
		insertKeyword(database, englishLanguage, "info_cdai", "info_cdai_en");
		insertKeyword(database, englishLanguage, "info_cdeis", "info_cdeis_en");
		insertKeyword(database, englishLanguage, "info", "info_en");
		insertKeyword(database, englishLanguage, "info_hbi", "info_hbi_en");
		insertKeyword(database, englishLanguage, "info_mayo_cli", "info_mayo_cli_en");
		insertKeyword(database, englishLanguage, "info_mayo_full", "info_mayo_full_en");
		insertKeyword(database, englishLanguage, "info_sescd", "info_sescd_en");
		insertKeyword(database, englishLanguage, "info_mayoEndo", "info_mayoEndo_en");
		insertKeyword(database, englishLanguage, "info_rutgeerts", "info_rutgeerts_en");
		insertKeyword(database, englishLanguage, "regole_cdai", "regole_cdai_en");
		insertKeyword(database, englishLanguage, "regole_cdeis_sescd", "regole_cdeis_sescd_en");
		insertKeyword(database, englishLanguage, "regole_cdeis", "regole_cdeis_en");
		insertKeyword(database, englishLanguage, "regole_hbi", "regole_hbi_en");
		insertKeyword(database, englishLanguage, "regole_mayo_cli", "regole_mayo_cli_en");
		insertKeyword(database, englishLanguage, "regole_mayo_full", "regole_mayo_full_en");
		insertKeyword(database, englishLanguage, "regole_mayoEndo", "regole_mayoEndo_en");
		insertKeyword(database, englishLanguage, "regole_rutgeerts", "regole_rutgeerts_en");
		insertKeyword(database, englishLanguage, "regole_sescd", "regole_sescd_en");
		insertKeyword(database, englishLanguage, "restringimenti", "restringimenti_en");
		insertKeyword(database, englishLanguage, "sup_ulc", "sup_ulc_en");
		insertKeyword(database, englishLanguage, "tab_cdai", "tab_cdai_en");
		insertKeyword(database, englishLanguage, "tab_cdeis", "tab_cdeis_en");
		insertKeyword(database, englishLanguage, "tab_cdeis_sescd", "tab_cdeis_sescd_en");
		insertKeyword(database, englishLanguage, "tab_hbi", "tab_hbi_en");
		insertKeyword(database, englishLanguage, "tab_mayo_cli", "tab_mayo_cli_en");
		insertKeyword(database, englishLanguage, "tab_mayo_endo", "tab_mayo_endo_en");
		insertKeyword(database, englishLanguage, "tab_mayo_full", "tab_mayo_full_en");
		insertKeyword(database, englishLanguage, "tab_rutgeerts", "tab_rutgeerts_en");
		insertKeyword(database, englishLanguage, "tab_sescd", "tab_sescd_en");
		insertKeyword(database, englishLanguage, "ulcere", "ulcere_en");
		insertKeyword(database, englishLanguage, "valutazioni", "valutazioni_en");
		
		// Runs the later additions as the last step, so a table created here already holds the
		// rows updateLanguages adds and the values it rewrites.
		updateLanguages(database);
	}
	
	/**
	 * Adds eight keys with insertKeyword and then rewrites eight existing ones with updateKeyword.
	 * The inserts expect their keys to be absent, so running this on a table that already holds
	 * them repeats those inserts. The rewrites tolerate existing rows, because each one deletes
	 * before inserting.
	 */
	static void updateLanguages(SQLiteDatabase database){
		// This key has a space where the earlier "Mucosa normale\no esiti di guarigione" key has a
		// line break. The two are separate rows, and neither replaces the other.
		insertKeyword(database, italianLanguage, "Mucosa normale o esiti di guarigione", "Mucosa normale o esiti di guarigione");
		// The key keeps the word "Patologia" while the Italian value says "Attività". Callers
		// still look up by the old wording, including the bracketed detail.
		insertKeyword(database, italianLanguage, "Patologia lieve (eritema, reticolo vascolare diradato/distorto, lieve friabilità da contatto)", "Attività lieve (eritema, reticolo vascolare diradato/distorto, lieve friabilità da contatto)");
		insertKeyword(database, italianLanguage, "Patologia moderata (eritema marcato, reticolo vascolare non riconoscibile, rilevante fragilità da contatto, erosioni)", "Attività moderata (eritema marcato, reticolo vascolare non riconoscibile, rilevante fragilità da contatto, erosioni)");
		insertKeyword(database, italianLanguage, "Patologia grave (sanguinamento spontaneo, ampie ulcerazioni)", "Attività grave (sanguinamento spontaneo, ampie ulcerazioni)");
		// English values for the four long keys added above, under the same Italian key strings.
		insertKeyword(database, englishLanguage, "Mucosa normale o esiti di guarigione", "Normal mucosa or inactive disease");
		insertKeyword(database, englishLanguage, "Patologia lieve (eritema, reticolo vascolare diradato/distorto, lieve friabilità da contatto)", "Mild activity (erythema, decreased vascular pattern, mild friability)");
		insertKeyword(database, englishLanguage, "Patologia moderata (eritema marcato, reticolo vascolare non riconoscibile, rilevante fragilità da contatto, erosioni)", "Moderate activity (marked erythema, lack of vascular pattern, friability, erosions)");
		insertKeyword(database, englishLanguage, "Patologia grave (sanguinamento spontaneo, ampie ulcerazioni)", "Severe activity (spontaneous bleeding, large ulcerations)");
		
		// On the creation path this call replaces the row from the endoscopic grades block with an
		// identical value. It changes stored text only where the earlier value differed.
		updateKeyword(database, italianLanguage, "Mucosa normale\no esiti di guarigione", "Mucosa normale\no esiti di guarigione");
		// Example: the row inserted as (ITALIAN, "Patologia lieve", "Patologia lieve") is deleted
		// and reinserted as (ITALIAN, "Patologia lieve", "Attività lieve"). The moderata and grave
		// calls do the same with their own words.
		updateKeyword(database, italianLanguage, "Patologia lieve", "Attività lieve");
		updateKeyword(database, italianLanguage, "Patologia moderata", "Attività moderata");
		updateKeyword(database, italianLanguage, "Patologia grave", "Attività grave");
		// The four English calls write the same values createLanguages inserted, so after creation
		// the English text is unchanged.
		updateKeyword(database, englishLanguage, "Mucosa normale\no esiti di guarigione", "Normal mucosa\nor inactive disease");
		updateKeyword(database, englishLanguage, "Patologia lieve", "Mild disease");
		updateKeyword(database, englishLanguage, "Patologia moderata", "Moderate disease");
		updateKeyword(database, englishLanguage, "Patologia grave", "Severe disease");
	}
	
	/**
	 * Replaces the value for one key and language with a delete followed by an insert. The delete
	 * removes every row for that pair, so duplicates collapse to one. When no row exists the
	 * insert still runs, so this also adds missing keys. The two statements run separately, and
	 * nothing here wraps them in a transaction.
	 */
	public static void updateKeyword(SQLiteDatabase database, String language, String key, String value){
		// The order is key then language, matching "name = ?" before "language = ?" in the delete.
		// The insert below needs language first.
		String[] paramsDel = {key, language};
		database.execSQL("delete from keywordsLanguage where name = ? and language = ?", paramsDel);
		
		String[] params = { language, key, value };
		// The same positional insert as insertKeyword, so it depends on the same column order.
		database.execSQL("insert into keywordsLanguage values (?, ?, ?)",params);
	}
	
	/**
	 * Adds one row without checking for an existing one. The insert names no columns, so it relies
	 * on the table declaring its columns as language, key, value in that order. Errors surface as
	 * SQLException from execSQL.
	 */
	public static void insertKeyword(SQLiteDatabase database, String language, String key, String value){
		// Values are bound as arguments rather than joined into the SQL text, so quotes,
		// apostrophes and HTML in the stored texts need no escaping.
		String[] params = { language, key, value };
		database.execSQL("insert into keywordsLanguage values (?, ?, ?)",params);	
	}
	
	/**
	 * Returns the stored text for a key in a language, or null when no row matches. Each call
	 * builds a DbHelper from the context, opens a readable database, runs one query and closes
	 * both cursor and database before returning. Example: ("ENGLISH", "Si") gives "Yes",
	 * ("ITALIAN", "Si") gives "Si", and ("ENGLISH", "Sì") gives null because the stored key has no
	 * accent.
	 */
	public static String getKeywordLanguageFromDb(Context context, String language, String key){
		// Stays null unless a row is found, so callers must handle null for a missing key or an
		// unknown language code.
		String result = null;
		// A new helper is created on every call; a caller looking up many keys opens the database
		// once per key.
		DbHelper dh = new DbHelper(context);
		// Read access is enough, since the method only runs a select.
		SQLiteDatabase database = dh.getReadableDatabase();
		// Key first, matching "name = ?" before "language = ?" in the query.
		String [] params = {key, language};
		// Only the value column is selected, so column index 0 below is that value.
		Cursor cursor = database.rawQuery("select value from keywordsLanguage where name = ? and language = ?", params);
		// moveToNext on a fresh cursor moves to the first row. If several rows share the key and
		// language, only the first is read, and the query has no ORDER BY to fix which one that
		// is.
		if (cursor.moveToNext()) {
			result = cursor.getString(0);
			// The cursor is closed before the database it reads from.
			cursor.close();
			database.close();
		} else {
			// Closing also happens when no row matched, so the empty case does not leave the
			// cursor or database open.
			cursor.close();
			database.close();
		}
		return result;
	}
}
