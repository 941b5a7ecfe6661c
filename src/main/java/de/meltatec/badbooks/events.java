/*
 * Watches book edits and reacts to flagged text. For each edit it can write a per-player, per-day
 * log of the player's details and every page, then checks each page with tester and the title with
 * titeltester. A hit prints details to the console, appends them to log.txt, can clear the held
 * item and runs each configured command from the console. The static lists and flags come from
 * config, so they must be loaded before edits arrive.
 */
package de.meltatec.badbooks;

import java.io.BufferedWriter;
import java.io.FileWriter;
import java.io.IOException;
import java.time.LocalDateTime;
import java.util.ArrayList;
import java.util.regex.Pattern;

import org.bukkit.Bukkit;
import org.bukkit.ChatColor;
import org.bukkit.Material;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.player.PlayerEditBookEvent;
import org.bukkit.inventory.ItemStack;
import org.bukkit.inventory.meta.BookMeta;

public class events implements Listener {
	
	//Referenz auf die Hauptklasse
	private main plugin;

    //Konstruktor
    public events(main plugin){
        this.plugin = plugin;
        plugin.getServer().getPluginManager().registerEvents(this, plugin);
    }
    /**
     * config fills and clears these; an empty badWords list makes both testers return false.
     */
    static ArrayList<String> badWords = new ArrayList<>();
    static ArrayList<String> commandos = new ArrayList<>();
    static boolean deleteBooks = false;
    static boolean LogAllBooks = false;
	
	@SuppressWarnings("deprecation")
	@EventHandler
    public void PlayerEditBookEvent(PlayerEditBookEvent e) 
	{ 
		//Variablen deklarieren (auch initialisieren)
    	Player p = e.getPlayer();
    	BookMeta b = e.getNewBookMeta();
    	// getPage is 1-based, so the loop below scans pages 1 to this count.
    	int seiten = b.getPageCount();
    		
    	// 1. Log all Books
     	if(LogAllBooks)
    	{
    	try {
			// Each logBook call reopens the player's file for the day and appends one line; an
			// IOException skips the rest of this header, but the page scan still runs.
			logBook("- - - - - - - - - - - - - - - - - - - - - - - - - - - - - - - - - - - - - - - - - - - - - - - - - - - - - - - - - - - - - - - -", p.getName());
	    	logBook("Name :" + p.getName() , p.getName());
	    	logBook("UUID: "+ p.getUniqueId().toString(), p.getName());
	    	logBook("IP: " + p.getAddress().getAddress().getHostAddress(), p.getName());
	    	logBook("POS: " + p.getLocation().toString(), p.getName());
	    	logBook("Time: " + LocalDateTime.now(), p.getName());
		} catch (IOException e1) {
			e1.printStackTrace();
			}
     	if(b.hasTitle())
    	{
		try {
			logBook("Titel: "+b.getTitle(), p.getName());
		} catch (IOException e1) {
			e1.printStackTrace();
			}
    	} 
    	}
    	// 2. Seitenschleife
    	for(int i = 1;i<=seiten;i++)
    	{
    		if(LogAllBooks)
    				{
    			try {
					logBook("Page" +i+": "+ b.getPage(i), p.getName());
				} catch (IOException e1) {
					e1.printStackTrace();
				}
    				}
    		// Each flagged page triggers the full response, so a book with three flagged pages
    		// runs the commands three times.
    		if(tester(b.getPage(i)) ) 
    		{ 
    				System.out.print("[BadBooks] Name/UUID: " + p.getName() + " " + p.getUniqueId().toString()) ;
    				System.out.print("[BadBooks] TEXT: " + b.getPage(i)) ;
    				System.out.print("[BadBooks] IP: " + p.getAddress().getAddress().getHostAddress()) ;
    				System.out.print("[BadBooks] POS: " + p.getLocation().toString()) ;
    		try {
    				log("[BadBooks] Name/UUID: " + p.getName() + " " + p.getUniqueId().toString()) ;
    				log("[BadBooks] TEXT: " + b.getPage(i)) ;
    				log("[BadBooks] IP: " + p.getAddress().getAddress().getHostAddress()) ;
    				log("[BadBooks] POS: " + p.getLocation().toString()) ;
    				// Each log call reopens log.txt, so a failure drops the remaining lines of
    				// this block while deletion and commands still follow.
    				log("[BadBooks] Time: " + LocalDateTime.now());
    				log("[BadBooks] - - - - - - - - - - - - - - - - - - - - - - - - - - - - - - - - - - - - - - - - - - - -");
    		} catch (IOException e1) {
    				e1.printStackTrace();
    			}
    				
    				//BookDelete
    		        if(deleteBooks) 
    		        {
    			      // Puts air in the player's hand slot in place of the held item.
    			      p.getInventory().setItemInHand(new ItemStack(Material.AIR,0));
    		        }
    		        
    				 //Konfigurierte Befehle ausführen
    			        for(int u = 0; u <= commandos.size()-1; u++) 
    			        {
    			        	String command =commandos.get(u);
    			        	// %player% becomes the editor's name and &-codes become colour codes,
    			        	// so "say &chi %player%" is sent with §c in place of &c.
    			        	command = command.replace("%player%", p.getName());
    			        	command = ChatColor.translateAlternateColorCodes('&', command);
    			        	Bukkit.getServer().dispatchCommand(Bukkit.getConsoleSender(), command );
    			        }
    		} 
    }
    	  if(b.hasTitle())
    		{		  
    		  // Titles are matched only by case-sensitive substring, while pages also get the
    		  // case-insensitive word-boundary pass.
    		  if(titeltester(b.getTitle())) 
    		  { 
    				System.out.print("[BadBooks] Name/UUID: " + p.getName() + " " +  p.getUniqueId().toString()) ;
    				System.out.print("[BadBooks] TEXT: " + b.getTitle()) ;
    				System.out.print("[BadBooks] IP: " + p.getAddress().getAddress().getHostAddress()) ;
    				System.out.print("[BadBooks] POS: " + p.getLocation().toString()) ;
    		try {
    	    		log("[BadBooks] Name/UUID: " + p.getName() + " " + p.getUniqueId().toString()) ;
    	    		log("[BadBooks] TEXT: " + b.getTitle()) ;
    	    		log("[BadBooks] IP: " + p.getAddress().getAddress().getHostAddress()) ;
    	    		log("[BadBooks] POS: " + p.getLocation().toString()) ;
    	    		log("[BadBooks] Time: " + LocalDateTime.now());
    	    		log("[BadBooks] - - - - - - - - - - - - - - - - - - - - - - - - - - - - - - - - - - - - - - - - - - - -");
    		} catch (IOException e1) {
    			e1.printStackTrace();
    			}
    				
    				
    				//BookDelete
    		        if(deleteBooks) 
    		        {
    			      p.getInventory().setItemInHand(new ItemStack(Material.AIR,0));
    		        }
    		        
    				 //Konfigurierte Befehle ausführen
    			        for(int t = 0; t <= commandos.size()-1; t++) 
    			        {
    			        	String command =commandos.get(t);
    			        	command = command.replace("%player%", p.getName());
    			        	command = ChatColor.translateAlternateColorCodes('&', command);
    			        	Bukkit.getServer().dispatchCommand(Bukkit.getConsoleSender(), command );
    			        }
						return;
    		  }
				  
    		}
  	}
    
    /**
     * A case-sensitive substring hit returns true. Otherwise each bad word, taken literally, is
     * stripped case-insensitively at word boundaries, and any change counts as a hit. Example:
     * "foo" in "Foo!" leaves "!", so the result is true. An empty list returns false.
     */
    public static boolean tester(String message) 
    {
		String stripped = message;

		for (String badWord : badWords) 
        {
		    // The bad word is quoted, so regex metacharacters in it are matched literally.
		    stripped = stripped.replaceAll("(?i)\\b[^\\w -]*" + Pattern.quote(badWord) + "[^\\w -]*\\b", "");
		}
	
		for(int i = 0; i <= badWords.size()-1; i++)
        {
                if(message.indexOf(badWords.get(i)) >= 0)
                {
                        return true;
                }
        }
        // Reaching this point means there was no exact-case hit, so any difference comes from a
        // case-insensitive match such as "FOO" for the word "foo".
        if(message.equals(stripped))
        {
                return false;
        }
        return true;
    	
			
    }
    public static boolean titeltester(String title) {

        // This check is case-sensitive only: "Foo" does not match "foo" here, though tester would
        // flag it on a page.
        for(int i = 0; i <= badWords.size()-1; i++)
        {
                if(title.indexOf(badWords.get(i)) >= 0)
                {
                        return true;
                }
        }
        return false;
    	
			
    }
    
    /**
     * Appends one line to the shared log.txt; the line break is written before the text, so the
     * file starts with an empty line.
     */
    public static void  log(String text)  throws IOException {
	 FileWriter fw = new FileWriter("plugins/badbooks/log.txt", true);
	 BufferedWriter bw = new BufferedWriter(fw);
	 bw.newLine();
	 bw.append(text);
	    bw.close();
	    }
    public static void  logBook(String text,String PlayerName)  throws IOException {
    	 // Month and day are not zero-padded: month 3, day 5 gives "<year>-3-5_<name>.txt". These
    	 // files end in .txt, as log.txt does, so cleanup deletes them once they are old enough.
    	 String LogName = LocalDateTime.now().getYear() +"-"+ LocalDateTime.now().getMonthValue() +"-"+ LocalDateTime.now().getDayOfMonth() +"_"+ PlayerName ;
    	 FileWriter fw = new FileWriter("plugins/badbooks/"+LogName+".txt", true);
    	 BufferedWriter bw = new BufferedWriter(fw);
    	 bw.newLine();
    	 bw.append(text);
    	    bw.close();
    	    }
}
