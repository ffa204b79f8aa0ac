/*
 * Mirrors ReportsUtils member for member, with the same colors, table builder, report.html writer
 * in the external storage root and entity encoder. Because the two classes are separate copies, a
 * change meant to affect every report must be made in both.
 */
package app.sef.igibd.reports;

import android.os.Environment;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;

//########################################################################
public class ReportsUtilsTablet 
{
	
	/**
	 * Header cells alternate these two header colors by column; body cells use the four row colors
	 * according to whether the row and column indexes are even or odd.
	 */
	static String colorHeader1 = "#112650";
	static String colorHeader2 = "#071d49";
	static String colorRow1a = "#f5f6f8";
	static String colorRow1b = "#f2f3f6";
	static String colorRow2a = "#edeff2";
	static String colorRow2b = "#ebecf0";

//######################################################################
	public static String createTable( int rows, int columns, String[] content ) 
	{
		String html = "";
		// Zero columns throws ArithmeticException here, before anything is built.
		String tdstyle = Integer.toString(100/columns) + "%";
		
		html += "<table cellpadding=\"15\" cellspacing=\"0\" border=\"0\"  align=\"center\" style=\"border-collapse:collapse; margin-top:30px; margin-bottom:30px;\" >";
		html += " <tr>" ;
		for(int c=0; c < columns; c++) 
		{
			if(c%2 == 0)
				html += "<td bgcolor=\"" + colorHeader1 + "\"  style=\"color:#FFF; font-weight:bold; text-align:left\">";
			else
				html += "<td bgcolor=\"" + colorHeader2 + "\"  style=\"color:#FFF; font-weight:bold; text-align:left\">";
			// Header entries are not encoded; only body entries pass through encodeHtml.
			html += content[c];
			html += " </td>";
		}
		html += " </tr>" ;

		for(int r=0; r < rows; r++) 
		{
			html += " <tr>" ;
			for(int c=0; c < columns; c++) 
			{
				if( (r%2 == 0) && (c%2 == 0) ) 
					html += "<td bgcolor=\"" + colorRow1a + "\">";
				else if( (r%2 == 0) && (c%2 != 0) ) 
					html += "<td bgcolor=\"" + colorRow1b + "\">";
				else if( (r%2 != 0) && (c%2 == 0) ) 
					html += "<td bgcolor=\"" + colorRow2a + "\">";
				else if( (r%2 != 0) && (c%2 != 0) )
					html += "<td bgcolor=\"" + colorRow2b + "\">";
				// Body cell (r, c) reads content[(r+1)*columns + c]. With rows 3 and columns 2,
				// the array needs 8 entries, and row 2 column 1 reads index (2+1)*2+1 = 7.
				html += encodeHtml( content[(r+1)*columns + c]);
				html += " </td>";
			}
			html += " </tr>" ;
		}
		html += " </table>";
		
		return html;
	}
	
//######################################################################
	public static void createReportFile(String html) 
	{
		File file = new File(Environment.getExternalStorageDirectory() + File.separator + "report.html");
		
        try 
        {
                // An existing file makes createNewFile return false, yet exists is true, so the
                // old report is overwritten.
                file.createNewFile();
                if (file.exists()) 
                {
                        try (OutputStream fo = new FileOutputStream(file)) {
                                // try-with-resources closes the stream even when write throws,
                                // before the catch deletes the file.
                                fo.write(html.getBytes());
                        }
                        System.out.println("file created: "+file);
                }
        } 
        catch (IOException e) 
        {
                // A failed write leaves no file, so callers do not attach an old or partial report.
                file.delete();
        }
	}

//######################################################################
	public static String encodeHtml( String html ) 
	{
		// Encoding % as an entity keeps WebView.loadData, which reads unencoded data as a URI,
		// from taking it as the start of an escape sequence.
		return html.replaceAll("à", "&agrave;")
					.replaceAll("è", "&egrave;")
					.replaceAll("é", "&eacute;")
					.replaceAll("ì", "&igrave;")
					.replaceAll("ò", "&ograve;")
					.replaceAll("ù", "&ugrave;")
					.replaceAll("'", "&#39;")
					.replaceAll("‘", "&#8216;")
					.replaceAll("’", "&#8217;")
					.replaceAll("%", "&#37;");
	}
	
}
//########################################################################
