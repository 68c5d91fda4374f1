package com.welvenix.funopenblindbox.mvp.model;

import java.io.Serializable;

/**
 * Common base of the box list models.
 */
public class BaseModel implements Serializable {
}
