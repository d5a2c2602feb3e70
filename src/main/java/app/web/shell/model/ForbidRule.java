/*
 * Model class that declares no fields or methods.
 */
package app.web.shell.model;

public class ForbidRule {
}
