/*
 * Has no fields, so only its type carries meaning. It is Serializable.
 */
package com.dorrotro.common.entity;

import java.io.Serializable;

public class GameLogoutEntity implements Serializable {
}
