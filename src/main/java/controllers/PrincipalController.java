/*
 * Serves the main screen's two database tasks, listing every saved Cartela and deleting one by id.
 * It works through a CartelaDao that is opened before and closed after each call, so no connection
 * stays open between them.
 */
package controllers;

import com.quatetro.bingo.PrincipalActivity;

import db.CartelaDao;

import java.util.ArrayList;

import models.Cartela;

public class PrincipalController {
    public CartelaDao dao;
    public PrincipalActivity contexto;

    public PrincipalController(PrincipalActivity principalActivity){
        this.contexto = principalActivity;
        this.dao = new CartelaDao(this.contexto);

    }

    public ArrayList<Cartela> buscaTodasCartelas(){
        dao.open();
        ArrayList<Cartela> array = dao.getAll();
        dao.close();

        return array;
    }

    public void deleta(Cartela cartela) {
        dao.open();
        dao.deleta(cartela);
        dao.close();
    }
}
