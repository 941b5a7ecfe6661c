/*
 * Plugin entry point: onEnable registers the edit listener and the bb executor, copies the bundled
 * config.yml into the data folder if it is absent, loads it, and runs one cleanup pass when
 * CleanerOn is set. CleanUpOn and CleanDays hold values copied in by config.readData.
 */
package de.meltatec.badbooks;

import java.io.File;

import org.bukkit.event.Listener;
import org.bukkit.plugin.java.JavaPlugin;

public class main extends JavaPlugin implements Listener{
    //Referenz zu dieser Hauptklasse
    private static main plugin;
    //Getter, um auf die Hauptklasse zuzugreifen

    
    public static main getPlugin() {
        return plugin;
    }
    
    /**
     * These defaults hold only until readData overwrites them.
     */
    public static boolean CleanUpOn = false;
    public static int CleanDays = 90;
    
    /**
     * Wird beim Aktivieren des Plugins ausgeführt
     */
	@Override
    public void onEnable(){
    	plugin = this;
    	System.out.print("[BadBooks] loading...");
        new events(this);
        getCommand("bb").setExecutor(new cmd_bb());
         
		File file = new File(getDataFolder(), "config.yml");
		if (!file.exists()) 
		{
			this.saveResource("config.yml", false);
			System.out.println("[BadBooks] config.yml generated!");
		}
		
		config.readData();
		if(CleanUpOn) {
			cleanup.liste();
		}
		
    }
    }
