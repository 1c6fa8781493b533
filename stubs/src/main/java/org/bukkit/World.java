// Stand-in for the Paper API type of this name (no registry here serves Paper): only what PrideNo calls.
package org.bukkit;

/** Prints each change of weather and time, and each sound played in the world. */
public class World {

    private final String name;

    public World(String name) {
        this.name = name;
    }

    public String getName() {
        return name;
    }

    public Location getSpawnLocation() {
        return new Location(this, 0, 64, 0, 0, 0);
    }

    public void setStorm(boolean hasStorm) {
        System.out.println(name + " storm " + hasStorm);
    }

    public void setThundering(boolean thundering) {
        System.out.println(name + " thundering " + thundering);
    }

    public void setTime(long time) {
        System.out.println(name + " time " + time);
    }

    public void playSound(Location location, Sound sound, float volume, float pitch) {
        playSound(location, sound.name(), volume, pitch);
    }

    public void playSound(Location location, String sound, float volume, float pitch) {
        System.out.println(name + " sound " + sound + " at " + location);
    }
}
