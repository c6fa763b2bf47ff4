/*
 * Empty class with no fields, constructors of its own, or methods.
 */
package app.clean.model;

public class JunkEvent {}
