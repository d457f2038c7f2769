/*
 * Carries one randomized slide plan: a delay in milliseconds and two indices, plus the scheduler
 * that made it.
 */
package net.drateno.woyanyan.wp8;

public class SlideSpec{
    final RandomSlideScheduler owner;

    public long delayMillis;
    
    public int xIndex;
    public int yIndex;

    public SlideSpec(RandomSlideScheduler owner) {
        this.owner = owner;
    }
}
