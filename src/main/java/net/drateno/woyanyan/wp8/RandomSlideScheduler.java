/*
 * Produces SlideSpec plans from one random float per call: a delay of 3000 to just under 8000 ms
 * and two indices reduced modulo the given lengths.
 */
package net.drateno.woyanyan.wp8;

import java.util.Random;

public class RandomSlideScheduler{
    private int maxX;
    private int maxY;
    private Random random;
    
    public RandomSlideScheduler(int xlen, int ylen){
        this.maxX = xlen;
        this.maxY = ylen;
        random = new Random();
    }
    
    public SlideSpec createSlide(){
        SlideSpec spec = new SlideSpec(this);
        float r = random.nextFloat();
        spec.delayMillis = (long)(5000*r) + 3000l;
        // With r = 0.42, the delay is 5100; (int)42 mod a maxX of 6 gives 0, and mod a maxY of 4
        // gives 2. Both lengths must be positive or the modulo throws.
        spec.xIndex = (int)(100*r) % maxX;
        spec.yIndex = (int)(100*r) % maxY;
        return spec;
    }
}
