/*
 * Adds nothing to BaseEntity, so a response parsed into it keeps only what BaseEntity maps.
 */
package com.ixvirio.app.data.entity.single;

import com.ixvirio.app.data.entity.base.BaseEntity;

public class ProfileResultEntity extends BaseEntity {


}
