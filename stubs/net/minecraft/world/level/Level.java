// Stand-in for Minecraft's Level: only its day time.
package net.minecraft.world.level;

public class Level {
    private final long dayTime;

    public Level(long dayTime) {
        this.dayTime = dayTime;
    }

    public long getDayTime() {
        return dayTime;
    }
}
