/*
 * Enumerates three account operations; declaration order fixes each constant's ordinal and
 * compareTo ordering.
 */
package models.entities;

public enum AccountAction {
    REGISTER,
    LOGIN,
    ADD_TO_ACCOUNT;
}
