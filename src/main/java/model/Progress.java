/*
 * Holds plain public fields and has no logic. Whatever tracks the upload writes the sizes, speed
 * and fraction directly, and speedBuffer starts as an empty list.
 */
package model;

import java.util.ArrayList;
import java.util.List;

/**
 * Upload progress of a request body: sizes in bytes, fraction 0..1, speed in bytes per second
 * (the mean of the last samples in speedBuffer).
 */
public class Progress {
    public long totalSize;
    public long currentSize;
    public long tempSize;
    public long lastRefreshTime;
    public long speed;
    public float fraction;
    public List<Long> speedBuffer = new ArrayList<>();
}
