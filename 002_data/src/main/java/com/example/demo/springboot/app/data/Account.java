/*
 * JPA entity that stores a person's first and last name under a string id generated by the
 * persistence provider.
 */
package com.example.demo.springboot.app.data;

import jakarta.persistence.Entity;
import jakarta.persistence.GeneratedValue;
import jakarta.persistence.GenerationType;
import jakarta.persistence.Id;

@Entity
public class Account {

    /**
     * Filled with a UUID string when the entity is first persisted; this class exposes no accessor
     * for it.
     */
    @Id
    @GeneratedValue(strategy = GenerationType.UUID)
    private String id;

    private String firstName;

    private String lastName;

    public String getFirstName() {
        return firstName;
    }

    public void setFirstName(String p_sFirstName) {
        firstName = p_sFirstName;
    }

    public String getLastName() {
        return lastName;
    }

    public void setLastName(String p_sLastName) {
        lastName = p_sLastName;
    }
}
