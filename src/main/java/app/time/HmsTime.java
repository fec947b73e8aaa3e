package app.time;

import com.github.gzuliyujiang.wheelpicker.entity.TimeEntity;

/**
 * A time of day (hour, minute, second) as the time picker takes it.
 */
public class HmsTime extends TimeEntity {
}
