package com.example.demo.springboot.app.data;

import java.util.List;

import org.springframework.data.jpa.repository.JpaRepository;
import org.springframework.data.repository.query.Param;
import org.springframework.stereotype.Repository;

/**
 * Définition de l'interface AccountRepository qui étend JpaRepository.
 * JpaRepository  permet de gérer le CRUD (interrogation et mise à jour) des données de table.
 *  -  l'interface JpaRepository (T,ID)  (T doit être annoté @entity)
 */
@Repository
public interface AccountRepository extends JpaRepository<Account, String>  {

     /**  retour: collection (list) d'objets Accounts ayant ce prénom  */
     List<Account> findByFirstName(@Param("name") String p_sFirstName);
    
     /**  retour: collection (list) d'objets Accounts ayant ce nom  */
    List<Account> findByLastName(@Param("name") String p_sLastName);
}
