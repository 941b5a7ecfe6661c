/*
 * Deletes aged .txt files from the plugin folder: liste walks the folder's entries and passes each
 * non-directory name to cleaner, which adds main.CleanDays to the file's last-modified time and
 * compares the result with now.
 */
package de.meltatec.badbooks;

import java.io.File;
import java.util.Calendar;
import java.util.Date;
import java.util.GregorianCalendar;

public class cleanup {
	
public static void cleaner(String FileName) 
{
    File file = new File("plugins/badbooks/"+FileName);
    Date nDate = Calendar.getInstance().getTime();
    Date aDate = new Date(file.lastModified());
    GregorianCalendar cal = new GregorianCalendar();
    cal.setTime(aDate);
    // Example: a file last modified on day 1 with CleanDays 90 gets a cutoff of day 91, and it is
    // deleted only once that moment is in the past.
    cal.add(Calendar.DAY_OF_MONTH, main.CleanDays);
    aDate = cal.getTime();
    if (aDate.before(nDate) && (FileName.endsWith(".txt"))) 
    {
    	file.delete();
        System.out.println("[BadBooks] CleanUp delete File: " + FileName);
    }
}
public static void liste() 
{
    File dir = new File("plugins/badbooks/");
    File[] files= dir.listFiles();
    if(files !=null) //null check
    {
        for(int i=0;i<files.length;i++)
        {
            if(!files[i].isDirectory()) 
            {
                cleaner( files[i].getName());
            }
        }
    }
}}
