/*
 * Serializable per-day record with Lombok accessors.
 */
package sollenor.com.domain;

import java.io.Serializable;

import lombok.AllArgsConstructor;
import lombok.Data;
import lombok.NoArgsConstructor;

@Data
@AllArgsConstructor
@NoArgsConstructor
public class ClockDays implements Serializable {

    /**
     * The no-args constructor leaves this as an empty string rather than null; the all-args
     * constructor overwrites it.
     */
    private String date = "";

    private long has_clock;

    private long is_today;
}
