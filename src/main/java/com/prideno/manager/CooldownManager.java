/*
 * Tracks per-player, per-key cooldowns as absolute end times in milliseconds, in a map keyed first
 * by UUID and then by key. A cooldown is active while the current time is before its end time, and
 * an expired key is removed only when it is checked, so empty inner maps stay.
 */
package com.prideno.manager;

import java.util.HashMap;
import java.util.Map;
import java.util.UUID;

public class CooldownManager {

    private final Map<UUID, Map<String, Long>> cooldowns = new HashMap<>();

    /**
     * The result depends only on the end time stored when setCooldown ran.
     */
    public boolean isOnCooldown(UUID uuid, String key, int seconds) {
        Map<String, Long> playerCooldowns = cooldowns.get(uuid);
        if (playerCooldowns == null) {
            return false;
        }

        Long endTime = playerCooldowns.get(key);
        if (endTime == null) {
            return false;
        }

        long now = System.currentTimeMillis();
        // Once the end time has passed, the key is removed here.
        if (now < endTime) {
            return true;
        }

        playerCooldowns.remove(key);
        return false;
    }

    public void setCooldown(UUID uuid, String key) {
        // This gives a fixed one-second cooldown, with the end time at now plus 1000 ms.
        cooldowns.computeIfAbsent(uuid, k -> new HashMap<>()).put(key, System.currentTimeMillis() + 1000);
    }

    public void setCooldown(UUID uuid, String key, int seconds) {
        cooldowns.computeIfAbsent(uuid, k -> new HashMap<>()).put(key, System.currentTimeMillis() + (seconds * 1000L));
    }

    public void removeCooldown(UUID uuid, String key) {
        Map<String, Long> playerCooldowns = cooldowns.get(uuid);
        if (playerCooldowns != null) {
            playerCooldowns.remove(key);
        }
    }

    public void clearAll() {
        cooldowns.clear();
    }
}
