/*
 * Loads plugins/badbooks/config.yml into shared static state: readData fills the word and command
 * lists and the flags in events and main, and it writes cleaner defaults to the file when
 * CleanerOn is absent. reloadCfg empties both lists first because readData only appends.
 */
package de.meltatec.badbooks;

import java.io.File;
import java.io.IOException;

import org.bukkit.configuration.file.FileConfiguration;
import org.bukkit.configuration.file.YamlConfiguration;

public class config {
	
	// Konfigurationsdatei abrufen
	private static File getFile(){
	    return new File("plugins/badbooks", "config.yml");
	}

	// Konfiguration abrufen
	private static FileConfiguration getFileConfiguration(){
	    return YamlConfiguration.loadConfiguration(getFile());
	}

	public static void readData(){
	    FileConfiguration cfg = getFileConfiguration();
	    // Only keys bad.0 to bad.1999 and cmd.0 to cmd.1999 are read; missing indices are skipped
	    // and higher ones are ignored.
	    for(int i = 0; i <= 1999; i++) {
        	if(cfg.getString("bad."+i) != null) {
        	events.badWords.add(cfg.getString("bad."+i));
        	}
        	if(cfg.getString("cmd."+i) != null) {
            	events.commandos.add(cfg.getString("cmd."+i));
            	} }
	    events.deleteBooks = cfg.getBoolean("deleteBooks");
	    events.LogAllBooks = cfg.getBoolean("LogAllBooks");
	    
	  // Anlegen wenn nicht vorhanden  
	    if(cfg.getString("CleanerOn") == null) {
	    cfg.set("CleanerOn", false);
	    cfg.set("CleanerDays", 90);
	    try {
			// This is the same path getFile uses, so the next read finds CleanerOn and skips this
			// block.
			cfg.save("plugins/badbooks/config.yml");
		} catch (IOException e) {
			e.printStackTrace();
		} 
        	}
	    main.CleanUpOn = cfg.getBoolean("CleanerOn");
	    main.CleanDays = cfg.getInt("CleanerDays");
	} 

	public static void reloadCfg() {
		events.badWords.clear();
		events.commandos.clear();
	    readData();
	}
}
