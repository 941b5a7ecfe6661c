/*
 * Handles the console-only bb command, where the first argument picks a config reload or a cleanup
 * pass; cleanup runs here whatever CleanerOn says.
 */
package de.meltatec.badbooks;

import org.bukkit.command.Command;
import org.bukkit.command.CommandExecutor;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;

public class cmd_bb implements CommandExecutor {

	public boolean onCommand(CommandSender sender, Command cmd,
			String cmdlabel, String[] args) {
		if(sender instanceof Player) {
			// Players are refused, and a false return lets Bukkit reply with the command's usage
			// text.
			return false;
		}
		if(args.length == 0) {
			return false;
		}
		if(cmd.getName().equalsIgnoreCase("bb")) {
			if(args[0].equalsIgnoreCase("reload")) {
				config.reloadCfg();
				System.out.print( "[BadBooks] reloaden!");
				return true;
			}
			if(args[0].equalsIgnoreCase("cleanup")) {
				cleanup.liste();
				System.out.print( "[BadBooks] Cleaner finished!");
				return true;
			}
		}
		return false;
	}

}
