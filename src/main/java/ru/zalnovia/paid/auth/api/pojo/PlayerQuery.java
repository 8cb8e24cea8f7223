package ru.zalnovia.paid.auth.api.pojo;

import lombok.AllArgsConstructor;
import lombok.Data;

import ru.zalnovia.paid.auth.api.enums.QueryType;

/**
 * What a joined player still has to do before he plays.
 */
@SuppressWarnings("unused")
@Data
@AllArgsConstructor
public class PlayerQuery {

    /**
     * Commands and the quit handler compare this with REGISTRATION and LOGIN.
     */
    QueryType type;
}
