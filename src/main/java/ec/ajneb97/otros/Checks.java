/*
 * Checks that the material names in the plugin config are usable, and sends an error to the sender
 * for the first bad one. checkTodo runs only when the server version string mentions 1.13, 1.14 or
 * 1.15. It checks the three menu items, then each craft's id, then the material part of each of
 * that craft's requirements. It stops at the first failure, and comprobarMaterial does the check
 * and the message for each name.
 */
package ec.ajneb97.otros;

import ec.ajneb97.EpicCraftings;

import java.util.List;

import org.bukkit.Bukkit;
import org.bukkit.ChatColor;
import org.bukkit.Material;
import org.bukkit.command.CommandSender;
import org.bukkit.configuration.file.FileConfiguration;
import org.bukkit.inventory.ItemStack;

public class Checks {
	
	public static boolean checkTodo(EpicCraftings plugin,CommandSender jugador) {
		String versionBukkit = Bukkit.getVersion();
		// Any other version string skips every check and reports the config as valid.
		if(versionBukkit.contains("1.13") || versionBukkit.contains("1.14") || versionBukkit.contains("1.15")) {
			
		}else {
			return true;
		}
		
		FileConfiguration messages = plugin.getMessages();
		FileConfiguration config = plugin.getConfig();
		// The prefix gets its colour codes translated and a trailing space here; the full message
		// is translated again in comprobarMaterial after %material% is replaced.
		String prefix = ChatColor.translateAlternateColorCodes('&', messages.getString("Messages.prefix"))+" ";
		String noNameError = prefix + messages.getString("Messages.materialNameError");
		
		//------MATERIALS---------------------------------------
		
		if(!comprobarMaterial(config.getString("Config.decorative-menu-item"),jugador,noNameError)
				|| !comprobarMaterial(config.getString("Config.menu-page-item"),jugador,noNameError)
				|| !comprobarMaterial(config.getString("Config.click-to-craft-item"),jugador,noNameError)) {
			return false;
		}
 		for(String craftID : config.getConfigurationSection("Config.Crafts").getKeys(false)) {
 			boolean materialCraft = comprobarMaterial(config.getString("Config.Crafts." + craftID + ".id"),jugador,noNameError);
 			if(!materialCraft) {
 				return false;
 			}
 			else {
 				List<String> requirements = config.getStringList("Config.Crafts." + craftID + ".requires");
 	 			for(int i = 0;i<requirements.size();i++) {
 	 				// Only the text before the first ";" is checked, so "DIAMOND;3" checks
 	 				// "DIAMOND", and an entry with no ";" is checked as a whole.
 	 				String[] separados = requirements.get(i).split(";");
 	 				boolean material = comprobarMaterial(separados[0],jugador,noNameError);
 	 				if(!material) {
 	 					return false;
 	 				}
 	 			}
 			}
 		}
 		//------END MATERIALS---------------------------------------
		return true;
	}
	
 	/**
 	 * Returns true if the name can build an ItemStack; otherwise it sends noNameError with
 	 * %material% filled in and returns false.
 	 */
 	public static boolean comprobarMaterial(String material,CommandSender jugador,String noNameError) {
		try {
			// Names starting with these potion prefixes pass without any lookup, whatever follows
			// the prefix.
			if(material.startsWith("POTION") || material.startsWith("LINGERING_POTION") || material.startsWith("SPLASH_POTION")) {
				return true;
			}
			// An unknown name makes getMaterial return null, and the constructor's failure on it
			// is caught by one of the handlers below.
			new ItemStack(Material.getMaterial(material), 1);
			return true;
		}catch(IllegalArgumentException ae) {
			jugador.sendMessage(ChatColor.translateAlternateColorCodes('&', noNameError.replace("%material%", material)));	
			return false;
		}catch(NullPointerException ae) {
			// A null name, such as a missing config key, throws from startsWith; String.valueOf
			// keeps replace from failing and prints "null".
			jugador.sendMessage(ChatColor.translateAlternateColorCodes('&', noNameError.replace("%material%", String.valueOf(material))));	
			return false;
		}
	}

}
