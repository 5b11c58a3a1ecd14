/*
 * Lets an implementing type hand out its User through one getter method.
 */
package models.entities;

public interface HasUser {
    User getUser();
}
