/*
 * Lombok's @Data and @AllArgsConstructor generate the accessors, equals, hashCode and a
 * constructor taking (registered, twinkCount).
 */
package ru.zalnovia.paid.auth.api.pojo;

import lombok.AllArgsConstructor;
import lombok.Data;

@SuppressWarnings("unused")
@Data
@AllArgsConstructor
public class TwinksCount {

    boolean registered;
    int twinkCount;
}
