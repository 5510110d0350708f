/*
 * Abstract subclass of BaseSerializer that adds no members of its own.
 */
package app.serial;

import serialsupport.BaseSerializer;

public abstract class SerializerBase extends BaseSerializer { }
