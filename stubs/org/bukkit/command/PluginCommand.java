// Stand-in for the Bukkit API, with only what the plug-in calls.
package org.bukkit.command;

public final class PluginCommand extends Command {
	private final String usage;
	private CommandExecutor executor;

	public PluginCommand(String name, String usage) {
		super(name);
		this.usage = usage;
	}

	public void setExecutor(CommandExecutor executor) {
		this.executor = executor;
	}

	@Override
	public boolean execute(CommandSender sender, String label, String[] args) {
		boolean done = executor.onCommand(sender, this, label, args);
		if (!done) {
			// Usage goes to standard output here; Bukkit sends it to the sender.
			System.out.println(usage.replace("<command>", label));
		}
		return done;
	}
}
