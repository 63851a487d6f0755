/*
 * Builds a profile inventory for one target player from gui.yml, running the title and item texts
 * through PlaceholderAPI and hex colour translation. setMenuItems walks each configured item,
 * resolves its material (which may name a piece of equipment the target holds or wears), expands
 * its slot list, and builds either a plain item or a player head. Heads show the target's own skin
 * or a texture value from the config, applied through reflection on the server's skull meta. The
 * gui.yml and config.yml objects are captured once per menu, when it is built.
 */
package ru.torviria.valoorprofiles.gui.menu;

import com.mojang.authlib.GameProfile;
import com.mojang.authlib.properties.Property;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.List;
import java.util.UUID;
import java.util.stream.IntStream;

import me.clip.placeholderapi.PlaceholderAPI;

import org.bukkit.Material;
import org.bukkit.configuration.file.FileConfiguration;
import org.bukkit.entity.Player;
import org.bukkit.inventory.ItemStack;
import org.bukkit.inventory.meta.ItemMeta;
import org.bukkit.inventory.meta.SkullMeta;

import ru.torviria.valoorprofiles.ValoorProfiles;
import ru.torviria.valoorprofiles.gui.Menu;
import ru.torviria.valoorprofiles.gui.PlayerMenuUtility;
import ru.torviria.valoorprofiles.utils.ColorUtil;

/**
 * Fills the inventory from gui.yml. Each key under "items" becomes one item, placed at its "slot"
 * when one is set and also at every entry of "slots".
 */
public class PlayerProfileMenu extends Menu {

    /**
     * Captured at construction; reloadGUIConfig later assigns a new object, so an existing menu
     * keeps the values it was built with.
     */
    FileConfiguration guiConfig = ValoorProfiles.getInstance().guiFileManager.getGUIConfig();
    FileConfiguration config = ValoorProfiles.getInstance().getConfig();

    public PlayerProfileMenu(PlayerMenuUtility playerMenuUtility) {
        super(playerMenuUtility);
    }

    @Override
    @Deprecated
    public String getMenuName() {
        // getPlayer returns null for an offline player, so this menu expects the target to be
        // online.
        Player targetPlayer = playerMenuUtility.getOfflinePlayer().getPlayer();

        return ColorUtil.translateToHexColorCodes(PlaceholderAPI.setPlaceholders(targetPlayer, guiConfig.getString("menu_title")));
    }

    @Override
    public int getSlots() {
        return guiConfig.getInt("size");
    }

    @Override
    @Deprecated
    public void setMenuItems() {

        Player targetPlayer = playerMenuUtility.getOfflinePlayer().getPlayer();
        // gui.yml must contain an items section, because getConfigurationSection returns null
        // without one.
        for (String key : guiConfig.getConfigurationSection("items").getKeys(false)) {

            String playerHelmet;
            String playerChestplate;
            String playerLeggings;
            String playerBoots;
            String playerItemInMainHand;
            String playerItemInOffHand;

            // When getHelmet returns null, the placeholder falls back to the matching name under
            // PlayerInventory in config.yml. Otherwise it becomes the worn item's Material name,
            // e.g. DIAMOND_HELMET.
            if(targetPlayer.getInventory().getHelmet() == null){
                playerHelmet = config.getString("PlayerInventory.helmet");
            } else {
                playerHelmet = String.valueOf(targetPlayer.getInventory().getHelmet().getType());
            }

            if(targetPlayer.getInventory().getChestplate() == null){
                playerChestplate = config.getString("PlayerInventory.chestplate");
            }else {
                playerChestplate = String.valueOf(targetPlayer.getInventory().getChestplate().getType());
            }

            if(targetPlayer.getInventory().getLeggings() == null){
                playerLeggings = config.getString("PlayerInventory.leggings");
            }else {
                playerLeggings = String.valueOf(targetPlayer.getInventory().getLeggings().getType());
            }

            if(targetPlayer.getInventory().getBoots() == null){
                playerBoots = config.getString("PlayerInventory.boots");
            }else {
                playerBoots = String.valueOf(targetPlayer.getInventory().getBoots().getType());
            }

            // Hand slots are tested against AIR instead of null, since the hand getters return an
            // AIR stack when the hand is empty.
            if(targetPlayer.getInventory().getItemInMainHand().getType() == Material.AIR){
                playerItemInMainHand = config.getString("PlayerInventory.mainHand");
            }else {
                playerItemInMainHand = String.valueOf(targetPlayer.getInventory().getItemInMainHand().getType());
            }

            if(targetPlayer.getInventory().getItemInOffHand().getType() == Material.AIR){
                playerItemInOffHand = config.getString("PlayerInventory.offHand");
            }else {
                playerItemInOffHand = String.valueOf(targetPlayer.getInventory().getItemInOffHand().getType());
            }

            ArrayList<String> lore = new ArrayList<>();
            String displayName = ColorUtil.translateToHexColorCodes(PlaceholderAPI.setPlaceholders(targetPlayer, guiConfig.getString("items."+key+".display_name")));
            // getInt gives 0 when slot is absent. When slots is absent as well, the fallback below
            // still puts the item in slot 0.
            int slot = guiConfig.getInt("items."+key+".slot");
            int amount = guiConfig.getInt("items."+key+".amount");
            // The equipment tokens are replaced before PlaceholderAPI runs, so %helmet% on a
            // target wearing a diamond helmet becomes DIAMOND_HELMET. The result must match a
            // Material constant exactly for Material.valueOf below.
            String material = PlaceholderAPI.setPlaceholders(targetPlayer, guiConfig.getString("items."+key+".material")
                    .replace("%helmet%", playerHelmet)
                    .replace("%chestplate%", playerChestplate)
                    .replace("%leggings%", playerLeggings)
                    .replace("%boots%", playerBoots)
                    .replace("%mainHand%", playerItemInMainHand)
                    .replace("%offHand%", playerItemInOffHand));

            List<String> confSlots;
            ArrayList<Integer> slots = new ArrayList<>();

            if(guiConfig.contains("items."+key+".slots") && guiConfig.isList("items."+key+".slots")){

                confSlots = guiConfig.getStringList("items."+key+".slots");

                for (String confSlot : confSlots) {

                    // The limit of 2 splits "10-14" into two bounds, while "7" stays whole; any
                    // part that is not a plain integer throws NumberFormatException.
                    String[] values = confSlot.split("-", 2);

                    if (values.length == 2) {

                        int min = Integer.parseInt(values[0]);
                        int max = Integer.parseInt(values[1]);

                        // For "3-5" this adds 3,4,5, then 4,5, then 5. The repeats only set the
                        // same slot again, so every slot from min to max gets the item, and a min
                        // above max adds nothing.
                        for (int i = min; i <= max; i++) {
                            IntStream.range(i, max + 1).forEach(slots::add);
                        }
                    } else {
                        slots.add(Integer.parseInt(confSlot));
                    }
                }
            } else {
                // When "slots" is absent or is not a list, one value is used, and it defaults to
                // the item's own slot.
                slots.add(guiConfig.getInt("items."+key+".slots", slot));
            }

            // Each lore line gets placeholders first, then colour translation; a missing lore key
            // yields an empty list.
            for(String loreString : guiConfig.getStringList("items."+key+".lore")){
                lore.add(ColorUtil.translateToHexColorCodes(PlaceholderAPI.setPlaceholders(targetPlayer, loreString)));
            }

            ItemStack item = new ItemStack(Material.valueOf(material), amount);

            if(material.equalsIgnoreCase("PLAYER_HEAD")){

                // A head_textures value of %playerHead%, in any case, shows the target's own skin;
                // any other value is used as the textures property.
                if(guiConfig.getString("items."+key+".head_textures").equalsIgnoreCase("%playerHead%")){

                    SkullMeta skullMeta = (SkullMeta) item.getItemMeta();
                    skullMeta.setDisplayName(displayName);
                    skullMeta.setLore(lore);
                    skullMeta.setOwningPlayer(targetPlayer);
                    item.setItemMeta(skullMeta);

                    if(guiConfig.contains("items."+key+".slot")){
                        inventory.setItem(slot, item);
                    }

                    for(int s : slots){
                        inventory.setItem(s, item);
                    }

                } else {

                    SkullMeta skullMeta = (SkullMeta) item.getItemMeta();
                    skullMeta.setDisplayName(displayName);
                    skullMeta.setLore(lore);

                    // A random UUID and a null name give a profile whose look comes only from the
                    // textures property set next.
                    GameProfile profile = new GameProfile(UUID.randomUUID(), null);
                    profile.getProperties().put("textures", new Property("textures", guiConfig.getString("items."+key+".head_textures")));

                    try {
                        // getDeclaredMethod searches only the runtime meta class, not its
                        // superclasses, and setAccessible lifts access checks. On failure the
                        // trace is printed and the head is placed without the texture.
                        Method mtd = skullMeta.getClass().getDeclaredMethod("setProfile", GameProfile.class);
                        mtd.setAccessible(true);
                        mtd.invoke(skullMeta, profile);
                    } catch (IllegalAccessException | NoSuchMethodException | InvocationTargetException ex) {
                        ex.printStackTrace();
                    }

                    item.setItemMeta(skullMeta);

                    if(guiConfig.contains("items."+key+".slot")){
                        inventory.setItem(slot, item);
                    }

                    for(int s : slots){
                        inventory.setItem(s, item);
                    }

                }

            } else {

                ItemMeta itemMeta = item.getItemMeta();
                itemMeta.setDisplayName(displayName);
                itemMeta.setLore(lore);

                // Custom model data applies only to non-head items, and only when the key is
                // present.
                if(guiConfig.contains("items."+key+".custom_model_data")){
                    int customModelData = guiConfig.getInt("items."+key+".custom_model_data");

                    itemMeta.setCustomModelData(customModelData);
                }

                item.setItemMeta(itemMeta);

                // An item may land in both its slot and every listed slot; with no slots list,
                // slot is in both and is simply set twice.
                if(guiConfig.contains("items."+key+".slot")){
                    inventory.setItem(slot, item);
                }

                for(int s : slots){
                    inventory.setItem(s, item);
                }

            }

        }
    }
}
