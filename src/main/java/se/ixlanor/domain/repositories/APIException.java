/*
 * Checked exception with no fields and only the implicit no-argument constructor, so it carries no
 * message of its own.
 */
package se.ixlanor.domain.repositories;

public class APIException extends Exception {
}
