/*
 * Shows each bingo card in the list as a 5x5 grid of cells and keeps a separate strip of winner
 * buttons in step with the patterns each card has completed. The constructor reads the drawn
 * numbers once through BolaDao into bolas. getView first colours every cell by that list. Then,
 * for each pattern group switched on in SharedPrf, it runs the matching verifica method, paints
 * the completed cells and adds or removes a button labelled with the pattern code and the card
 * title. Groups that are switched off are cleared through removeSeHouverAlgum. constaNaLista and
 * leVencedores treat the container's children as the only record of which winners are shown.
 */
package helpers;

import android.content.Context;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.quatetro.bingo.PrincipalActivity;
import com.quatetro.bingo.R;

import db.BolaDao;
import db.SharedPrf;

import java.util.ArrayList;
import java.util.List;

import models.Bola;
import models.Cartela;

/**
 * Adapter over a fixed list of Cartela objects. Its drawn-number snapshot and its winner checks
 * both live inside the instance, so a new set of drawn numbers needs a new adapter.
 */
public class CartelasAdapter extends BaseAdapter {
	 private final Context context;
	    /**
	     * The list the adapter indexes directly: getCount, getItem, getItemId and getView all read
	     * it by position without copying.
	     */
	    private final List<Cartela> cartelas;
	    /**
	     * Used only in the constructor, which opens it, reads every drawn ball and closes it
	     * again.
	     */
	    private final BolaDao dao;
	    ArrayList<Button> vencedoresBtn;
	    /**
	     * Lives in the activity's layout rather than in any row, so it outlives recycled rows and
	     * even this adapter. Buttons added here stay until a later check removes them.
	     */
	    LinearLayout containerVencedores;
	    /**
	     * The same object as context, cast once so that the click handlers can reach the
	     * activity's gridView and titulo_all_cartelas.
	     */
	    PrincipalActivity activity;
	    ArrayList<Bola>  bolasChamadas;
	    /**
	     * Numbers of the drawn balls, taken once at construction. Every red cell and every
	     * verifica result is decided by membership in this list.
	     */
	    ArrayList<Integer>  bolas; 
	    /**
	     * Read on every getView call, so its configMarca flags decide on each redraw which pattern
	     * groups are checked and which are cleared.
	     */
	    SharedPrf sharedPrf;
	    /**
	     * Labels of the winner buttons in the container. leVencedores fills it at the start of
	     * removeSeHouverAlgum, because getView adds and removes buttons between calls.
	     * removeSeHouverAlgum uses its indexes as child indexes of
	     * containerVencedores, so it relies on both lists being in the same order.
	     */
	    ArrayList<String> winners = new ArrayList<>();
	    
	    public CartelasAdapter(Context context, List<Cartela> cartelas) {
	        this.context = context;
	        // The cast requires the context to be a PrincipalActivity. Any other Context makes the
	        // constructor throw ClassCastException.
	        this.activity = (PrincipalActivity)context;
	        this.cartelas = cartelas;
	        dao = new BolaDao(context);
	        vencedoresBtn = new ArrayList<>();
	        
	        //container vencedores
	        containerVencedores = (LinearLayout)activity.findViewById(R.id.vencedores);
	        
	        // The DAO is opened just for the single getAll read and closed straight after, so the
	        // adapter keeps no open handle.
	        dao.open();
	        //pega bolas chamadas
	        bolasChamadas = dao.getAll();
	        dao.close();
	        // Only the numero of each Bola is kept. For example, records for balls 7, 23 and 61
	        // give bolas = [7, 23, 61], and a cell with 23 then tests as drawn.
	        bolas = new ArrayList<>();
    		for ( Bola b: bolasChamadas){
    			bolas.add(b.numero);
    		}
    		// Built once here. getView reads its configMarca flags on every call rather than
    		// keeping its own copy of them.
    		sharedPrf = new SharedPrf(context);
	    }

	    /**
	     * Fills winners with the labels of the container's buttons, in child order. Every child is
	     * cast to Button. Any other view type placed there makes this throw a ClassCastException
	     * here and in constaNaLista.
	     */
	    private void leVencedores(){
    		// Cleared first so that labels from an earlier call do not pile up. Otherwise indexes
    		// in winners would no longer match child indexes in the container.
    		winners.clear();
    		for(int k=0; k< containerVencedores.getChildCount();k++){
    			Button v = (Button)containerVencedores.getChildAt(k);
    			winners.add(v.getText().toString());
    		}
	    }
	    
	    @Override
	    public int getCount() {
	        return cartelas.size();
	    }
	 
	    @Override
	    public Object getItem(int position) {
	        return cartelas.get(position);
	    }
	 
	    @Override
	    public long getItemId(int position) {
	        // The card's own id is the row id, so the id stays with the card rather than with its
	        // position in the list.
	        return cartelas.get(position).id;
	    }
	 
	   
	    
	    @Override
	    public View getView(int position, View convertView, ViewGroup parent) {
	        // Runs each time the list view asks for a row. The winner checks and button changes
	        // below therefore happen only for rows that are actually drawn, and a card that never
	        // gets a row never gets a button.
	        Cartela cartela = cartelas.get(position);
	 
	        LayoutInflater inflater = LayoutInflater.from(context);
	 
	        // A recycled row keeps the backgrounds and texts of whatever card it showed last. Each
	        // cell's colour and text is therefore set again on every call below.
	        if (convertView == null) {
	            convertView = inflater.inflate(R.layout.cartelinha, parent, false);
	        }
    		//pega colunas
	        TextView idcartelinha = (TextView)convertView.findViewById(R.id.idcartelinha);
	        // The 25 cell views, named by column letter B, I, N, G, O and by index 1 to 5. The
	        // same index in every column forms row L1 to L5 in verificaHorizontal.
	        TextView col_b1 = (TextView)convertView.findViewById(R.id.col_b1);
	        TextView col_b2 = (TextView)convertView.findViewById(R.id.col_b2);
	        TextView col_b3 = (TextView)convertView.findViewById(R.id.col_b3);
	        TextView col_b4 = (TextView)convertView.findViewById(R.id.col_b4);
	        TextView col_b5 = (TextView)convertView.findViewById(R.id.col_b5);
	        
	        TextView col_i1 = (TextView)convertView.findViewById(R.id.col_i1);
	        TextView col_i2 = (TextView)convertView.findViewById(R.id.col_i2);
	        TextView col_i3 = (TextView)convertView.findViewById(R.id.col_i3);
	        TextView col_i4 = (TextView)convertView.findViewById(R.id.col_i4);
	        TextView col_i5 = (TextView)convertView.findViewById(R.id.col_i5);
	        
	        TextView col_n1 = (TextView)convertView.findViewById(R.id.col_n1);
	        TextView col_n2 = (TextView)convertView.findViewById(R.id.col_n2);
	        TextView col_n3 = (TextView)convertView.findViewById(R.id.col_n3);
	        TextView col_n4 = (TextView)convertView.findViewById(R.id.col_n4);
	        TextView col_n5 = (TextView)convertView.findViewById(R.id.col_n5);
	        
	        TextView col_g1 = (TextView)convertView.findViewById(R.id.col_g1);
	        TextView col_g2 = (TextView)convertView.findViewById(R.id.col_g2);
	        TextView col_g3 = (TextView)convertView.findViewById(R.id.col_g3);
	        TextView col_g4 = (TextView)convertView.findViewById(R.id.col_g4);
	        TextView col_g5 = (TextView)convertView.findViewById(R.id.col_g5);
	        
	        TextView col_o1 = (TextView)convertView.findViewById(R.id.col_o1);
	        TextView col_o2 = (TextView)convertView.findViewById(R.id.col_o2);
	        TextView col_o3 = (TextView)convertView.findViewById(R.id.col_o3);
	        TextView col_o4 = (TextView)convertView.findViewById(R.id.col_o4);
	        TextView col_o5 = (TextView)convertView.findViewById(R.id.col_o5);
	           
	        // Base pass: each cell gets bg_red when its number is in bolas and bg_white otherwise.
	        // Because every cell is always set here, colours left over from a recycled row are
	        // wiped before any pattern colour is laid on top.
	        if(bolas.contains(cartela.c_b1)){ col_b1.setBackgroundDrawable(context.getResources().getDrawable(R.drawable.bg_red)); }else{ col_b1.setBackgroundDrawable(context.getResources().getDrawable(R.drawable.bg_white));	 } 
			if(bolas.contains(cartela.c_b2)){ col_b2.setBackgroundDrawable(context.getResources().getDrawable(R.drawable.bg_red)); }else{ col_b2.setBackgroundDrawable(context.getResources().getDrawable(R.drawable.bg_white));	} 
			if(bolas.contains(cartela.c_b3)){ col_b3.setBackgroundDrawable(context.getResources().getDrawable(R.drawable.bg_red)); }else{ col_b3.setBackgroundDrawable(context.getResources().getDrawable(R.drawable.bg_white));} 
			if(bolas.contains(cartela.c_b4)){ col_b4.setBackgroundDrawable(context.getResources().getDrawable(R.drawable.bg_red)); }else{col_b4.setBackgroundDrawable(context.getResources().getDrawable(R.drawable.bg_white)); } 
			if(bolas.contains(cartela.c_b5)){ col_b5.setBackgroundDrawable(context.getResources().getDrawable(R.drawable.bg_red)); }else{col_b5.setBackgroundDrawable(context.getResources().getDrawable(R.drawable.bg_white));	} 
			
			if(bolas.contains(cartela.c_i1)){ col_i1.setBackgroundDrawable(context.getResources().getDrawable(R.drawable.bg_red)); }else{ col_i1.setBackgroundDrawable(context.getResources().getDrawable(R.drawable.bg_white));} 
			if(bolas.contains(cartela.c_i2)){ col_i2.setBackgroundDrawable(context.getResources().getDrawable(R.drawable.bg_red)); }else{ col_i2.setBackgroundDrawable(context.getResources().getDrawable(R.drawable.bg_white));} 
			if(bolas.contains(cartela.c_i3)){ col_i3.setBackgroundDrawable(context.getResources().getDrawable(R.drawable.bg_red)); }else{ col_i3.setBackgroundDrawable(context.getResources().getDrawable(R.drawable.bg_white));} 
			if(bolas.contains(cartela.c_i4)){ col_i4.setBackgroundDrawable(context.getResources().getDrawable(R.drawable.bg_red)); }else{col_i4.setBackgroundDrawable(context.getResources().getDrawable(R.drawable.bg_white));} 
			if(bolas.contains(cartela.c_i5)){ col_i5.setBackgroundDrawable(context.getResources().getDrawable(R.drawable.bg_red)); }else{col_i5.setBackgroundDrawable(context.getResources().getDrawable(R.drawable.bg_white)); } 
			
			if(bolas.contains(cartela.c_n1)){ col_n1.setBackgroundDrawable(context.getResources().getDrawable(R.drawable.bg_red)); }else{col_n1.setBackgroundDrawable(context.getResources().getDrawable(R.drawable.bg_white));	} 
			if(bolas.contains(cartela.c_n2)){ col_n2.setBackgroundDrawable(context.getResources().getDrawable(R.drawable.bg_red)); }else{ col_n2.setBackgroundDrawable(context.getResources().getDrawable(R.drawable.bg_white));} 
			if(bolas.contains(cartela.c_n3)){ col_n3.setBackgroundDrawable(context.getResources().getDrawable(R.drawable.bg_red)); }else{col_n3.setBackgroundDrawable(context.getResources().getDrawable(R.drawable.bg_white));} 
			if(bolas.contains(cartela.c_n4)){ col_n4.setBackgroundDrawable(context.getResources().getDrawable(R.drawable.bg_red)); }else{col_n4.setBackgroundDrawable(context.getResources().getDrawable(R.drawable.bg_white));} 
			if(bolas.contains(cartela.c_n5)){ col_n5.setBackgroundDrawable(context.getResources().getDrawable(R.drawable.bg_red)); }else{ col_n5.setBackgroundDrawable(context.getResources().getDrawable(R.drawable.bg_white)); } 
			
			if(bolas.contains(cartela.c_g1)){ col_g1.setBackgroundDrawable(context.getResources().getDrawable(R.drawable.bg_red)); }else{ col_g1.setBackgroundDrawable(context.getResources().getDrawable(R.drawable.bg_white));} 
			if(bolas.contains(cartela.c_g2)){ col_g2.setBackgroundDrawable(context.getResources().getDrawable(R.drawable.bg_red)); }else{ col_g2.setBackgroundDrawable(context.getResources().getDrawable(R.drawable.bg_white)); } 
			if(bolas.contains(cartela.c_g3)){ col_g3.setBackgroundDrawable(context.getResources().getDrawable(R.drawable.bg_red)); }else{ col_g3.setBackgroundDrawable(context.getResources().getDrawable(R.drawable.bg_white));} 
			if(bolas.contains(cartela.c_g4)){ col_g4.setBackgroundDrawable(context.getResources().getDrawable(R.drawable.bg_red)); }else{ col_g4.setBackgroundDrawable(context.getResources().getDrawable(R.drawable.bg_white)); } 
			if(bolas.contains(cartela.c_g5)){ col_g5.setBackgroundDrawable(context.getResources().getDrawable(R.drawable.bg_red)); }else{ col_g5.setBackgroundDrawable(context.getResources().getDrawable(R.drawable.bg_white));	} 
			
			if(bolas.contains(cartela.c_o1)){ col_o1.setBackgroundDrawable(context.getResources().getDrawable(R.drawable.bg_red)); }else{col_o1.setBackgroundDrawable(context.getResources().getDrawable(R.drawable.bg_white));	} 
			if(bolas.contains(cartela.c_o2)){ col_o2.setBackgroundDrawable(context.getResources().getDrawable(R.drawable.bg_red)); }else{col_o2.setBackgroundDrawable(context.getResources().getDrawable(R.drawable.bg_white));	} 
			if(bolas.contains(cartela.c_o3)){ col_o3.setBackgroundDrawable(context.getResources().getDrawable(R.drawable.bg_red));}else{col_o3.setBackgroundDrawable(context.getResources().getDrawable(R.drawable.bg_white)); } 
			if(bolas.contains(cartela.c_o4)){ col_o4.setBackgroundDrawable(context.getResources().getDrawable(R.drawable.bg_red)); }else{ col_o4.setBackgroundDrawable(context.getResources().getDrawable(R.drawable.bg_white));	} 
			if(bolas.contains(cartela.c_o5)){ col_o5.setBackgroundDrawable(context.getResources().getDrawable(R.drawable.bg_red));}else{col_o5.setBackgroundDrawable(context.getResources().getDrawable(R.drawable.bg_white));} 
	        
			   //marca colunas verticais
	        if(sharedPrf.configMarcaVertical){
		        // Groups run in this order: vertical, horizontal, diagonal, corners, then full
		        // card. Each group paints over the cells of the groups before it, so a shared cell
		        // shows the last matching group's drawable. For example, b1 in a completed column
		        // B and a completed row L1 ends with bg_green, and a full card ends with bg_blue
		        // everywhere.
		        ArrayList<String> resVertical = verificaVertical(cartela);
		        if(resVertical.contains("B")){
		        		// getView runs again on every scroll and refresh. This lookup keeps one
		        		// button per label, so a completed column B on card "12" gets a single
		        		// "B:12" button, however many times the row is redrawn.
		        		if(constaNaLista("B:"+cartela.titulo) < 0){
		        			Button venceu = getBotaoVencedores(position,cartela,"B:"+cartela.titulo);
				        	venceu.setBackgroundDrawable(context.getResources().getDrawable(R.drawable.bg_yellow));
				        	containerVencedores.addView(venceu);
		        		}
		        		// The cells are painted whether or not the button already existed, because
		        		// a recycled row has just been reset to red or white above.
		        		col_b1.setBackgroundDrawable(context.getResources().getDrawable(R.drawable.bg_yellow));
		        		col_b2.setBackgroundDrawable(context.getResources().getDrawable(R.drawable.bg_yellow));
		        		col_b3.setBackgroundDrawable(context.getResources().getDrawable(R.drawable.bg_yellow));
		        		col_b4.setBackgroundDrawable(context.getResources().getDrawable(R.drawable.bg_yellow));
		        		col_b5.setBackgroundDrawable(context.getResources().getDrawable(R.drawable.bg_yellow));
		        }else{
		                // The column is not complete for this card. Any "B:" button for its title,
		                // including one left in the activity's container under an earlier set of
		                // drawn numbers, is taken out at the index constaNaLista reports.
		                int achou = constaNaLista("B:"+cartela.titulo);
		        		if(achou > -1){
		        			Log.d(" remove","");
		                    containerVencedores.removeViewAt(achou);
		                } 
		            }
		        if(resVertical.contains("I")){
		        	  if(constaNaLista("I:"+cartela.titulo) < 0){
		        		 Button venceu = getBotaoVencedores(position,cartela,"I:"+cartela.titulo);
					       venceu.setBackgroundDrawable(context.getResources().getDrawable(R.drawable.bg_yellow));
					       containerVencedores.addView(venceu);
		        	  }
		        	  col_i1.setBackgroundDrawable(context.getResources().getDrawable(R.drawable.bg_yellow));
		        	  col_i2.setBackgroundDrawable(context.getResources().getDrawable(R.drawable.bg_yellow));
		        	  col_i3.setBackgroundDrawable(context.getResources().getDrawable(R.drawable.bg_yellow));
		        	  col_i4.setBackgroundDrawable(context.getResources().getDrawable(R.drawable.bg_yellow));
		        	  col_i5.setBackgroundDrawable(context.getResources().getDrawable(R.drawable.bg_yellow));
		         }else{
		        		int achou = constaNaLista("I:"+cartela.titulo);
		        		if(achou > -1){ 
		        			Log.d(" remove","");
		        			containerVencedores.removeViewAt(achou);
		        		} 
		        	}
		        if(resVertical.contains("N")){
		        	 if(constaNaLista("N:"+cartela.titulo) < 0){
		        		 Button venceu = getBotaoVencedores(position,cartela,"N:"+cartela.titulo);
					       venceu.setBackgroundDrawable(context.getResources().getDrawable(R.drawable.bg_yellow));
					       containerVencedores.addView(venceu);
		        	 }
		        	 col_n1.setBackgroundDrawable(context.getResources().getDrawable(R.drawable.bg_yellow));
		        	 col_n2.setBackgroundDrawable(context.getResources().getDrawable(R.drawable.bg_yellow));
		        	 // A c_n3 of 0 marks the middle cell as the card's free space. It gets its own
		        	 // _zero drawable, and the verifica methods leave it out of the check.
		        	 if(cartela.c_n3  ==  0){
			       			col_n3.setBackgroundDrawable(context.getResources().getDrawable(R.drawable.bg_yellow_zero));
			       		}else{
			       			col_n3.setBackgroundDrawable(context.getResources().getDrawable(R.drawable.bg_yellow));
			       		}
		        	 col_n4.setBackgroundDrawable(context.getResources().getDrawable(R.drawable.bg_yellow));
		        	 col_n5.setBackgroundDrawable(context.getResources().getDrawable(R.drawable.bg_yellow));
		        	}else{
		        		int achou = constaNaLista("N:"+cartela.titulo);
		        		if(achou > -1){
		        			Log.d(" remove","");
		        			containerVencedores.removeViewAt(achou);
		           } 
		        }
		        if(resVertical.contains("G")){
		        	  if(constaNaLista("G:"+cartela.titulo) < 0 ){
		        		  Button venceu = getBotaoVencedores(position,cartela,"G:"+cartela.titulo);
					       venceu.setBackgroundDrawable(context.getResources().getDrawable(R.drawable.bg_yellow));
					       containerVencedores.addView(venceu);
		        	  }
		        	  col_g1.setBackgroundDrawable(context.getResources().getDrawable(R.drawable.bg_yellow));
		        	  col_g2.setBackgroundDrawable(context.getResources().getDrawable(R.drawable.bg_yellow));
		        	  col_g3.setBackgroundDrawable(context.getResources().getDrawable(R.drawable.bg_yellow));
		        	  col_g4.setBackgroundDrawable(context.getResources().getDrawable(R.drawable.bg_yellow));
		        	  col_g5.setBackgroundDrawable(context.getResources().getDrawable(R.drawable.bg_yellow));
		        }else{
		        		int achou = constaNaLista("G:"+cartela.titulo);
		        		if(achou > -1){ 
		        			Log.d(" remove","");
		        			containerVencedores.removeViewAt(achou);
		        		} 
		        	}
		        
		        if(resVertical.contains("O")){
		        	  if(constaNaLista("O:"+cartela.titulo) < 0){
		        		  Button venceu = getBotaoVencedores(position,cartela,"O:"+cartela.titulo);
					       venceu.setBackgroundDrawable(context.getResources().getDrawable(R.drawable.bg_yellow));
					       containerVencedores.addView(venceu);
		        	  }
		        	  col_o1.setBackgroundDrawable(context.getResources().getDrawable(R.drawable.bg_yellow));
		        	  col_o2.setBackgroundDrawable(context.getResources().getDrawable(R.drawable.bg_yellow));
		        	  col_o3.setBackgroundDrawable(context.getResources().getDrawable(R.drawable.bg_yellow));
		        	  col_o4.setBackgroundDrawable(context.getResources().getDrawable(R.drawable.bg_yellow));
		        	  col_o5.setBackgroundDrawable(context.getResources().getDrawable(R.drawable.bg_yellow));
		        }else{
		        	int achou = constaNaLista("O:"+cartela.titulo);
		      		if(achou > -1){ 
		      			Log.d(" remove","");
		      			containerVencedores.removeViewAt(achou);
		      		} 
		        }
	        }else{
	        	// Vertical checking is switched off, so every column button for this card is
	        	// removed. Buttons from a time when the setting was on do not linger.
	        	removeSeHouverAlgum(cartela,"coluna");
	        }
					        //marca colunas horizontais
						if(sharedPrf.configMarcaHorizontal){
				        	// Row labels L1 to L5 follow the cell index: L1 is b1, i1, n1, g1 and
				        	// o1, and so on down to L5.
				        	ArrayList<String> resHorizontal = verificaHorizontal(cartela);
				        	if(resHorizontal.contains("L1")){
				        		  if(constaNaLista("L1:"+cartela.titulo) <0 ){
				        			  Button venceu = getBotaoVencedores(position,cartela,"L1:"+cartela.titulo);
							       venceu.setBackgroundDrawable(context.getResources().getDrawable(R.drawable.bg_green));
							       containerVencedores.addView(venceu);
				        		  }
				        		  // Green overwrites any bg_yellow a completed column left on
				        		  // these five cells. Only the cells of this row change.
				        		  col_b1.setBackgroundDrawable(context.getResources().getDrawable(R.drawable.bg_green));
					        	 col_i1.setBackgroundDrawable(context.getResources().getDrawable(R.drawable.bg_green));
					        	 col_n1.setBackgroundDrawable(context.getResources().getDrawable(R.drawable.bg_green));
					        	 col_g1.setBackgroundDrawable(context.getResources().getDrawable(R.drawable.bg_green));
					        	 col_o1.setBackgroundDrawable(context.getResources().getDrawable(R.drawable.bg_green));
				         }else{
				        		int achou = constaNaLista("L1:"+cartela.titulo);
				        		if(achou > -1){ 
				        			Log.d(" remove","");
				        			containerVencedores.removeViewAt(achou);
				        		} 
				        	}
				        	if(resHorizontal.contains("L2")){
				        		  if(constaNaLista("L2:"+cartela.titulo) < 0 ){
				        			  Button venceu = getBotaoVencedores(position,cartela,"L2:"+cartela.titulo);
				        			  venceu.setBackgroundDrawable(context.getResources().getDrawable(R.drawable.bg_green));
						       containerVencedores.addView(venceu);
				        		  }
				        		  col_b2.setBackgroundDrawable(context.getResources().getDrawable(R.drawable.bg_green));
					        	 col_i2.setBackgroundDrawable(context.getResources().getDrawable(R.drawable.bg_green));
					        	 col_n2.setBackgroundDrawable(context.getResources().getDrawable(R.drawable.bg_green));
					        	 col_g2.setBackgroundDrawable(context.getResources().getDrawable(R.drawable.bg_green));
					        	 col_o2.setBackgroundDrawable(context.getResources().getDrawable(R.drawable.bg_green));
				         }else{
				        		int achou = constaNaLista("L2:"+cartela.titulo);
				        		if(achou > -1){ 
				        			Log.d(" remove","");
				        			containerVencedores.removeViewAt(achou);
				        		} 
				        	}
				        	if(resHorizontal.contains("L3")){
				        		  if(constaNaLista("L3:"+cartela.titulo)  <0 ){
				        			  Button venceu = getBotaoVencedores(position,cartela,"L3:"+cartela.titulo);
							       venceu.setBackgroundDrawable(context.getResources().getDrawable(R.drawable.bg_green));
							       containerVencedores.addView(venceu);
				        		  }
				        		  col_b3.setBackgroundDrawable(context.getResources().getDrawable(R.drawable.bg_green));
					        	 col_i3.setBackgroundDrawable(context.getResources().getDrawable(R.drawable.bg_green));
					        	 
					        	 // Only L3 passes through the middle cell, so it is the only row
					        	 // that needs the _zero variant.
					        	 if(cartela.c_n3  ==  0){
					       			col_n3.setBackgroundDrawable(context.getResources().getDrawable(R.drawable.bg_green_zero));
					       		}else{
					       			col_n3.setBackgroundDrawable(context.getResources().getDrawable(R.drawable.bg_green));
					       		}
					        	 col_g3.setBackgroundDrawable(context.getResources().getDrawable(R.drawable.bg_green));
					        	 col_o3.setBackgroundDrawable(context.getResources().getDrawable(R.drawable.bg_green));
				         }else{
				        		int achou = constaNaLista("L3:"+cartela.titulo);
				        		if(achou > -1){ 
				        			Log.d(" remove","");
				        			containerVencedores.removeViewAt(achou);
				        		} 
				        	}
				        	if(resHorizontal.contains("L4")){
				        		  if(constaNaLista("L4:"+cartela.titulo) <0 ){
				        			  Button venceu = getBotaoVencedores(position,cartela,"L4:"+cartela.titulo);
				        			  venceu.setBackgroundDrawable(context.getResources().getDrawable(R.drawable.bg_green));
							       containerVencedores.addView(venceu);
				        		  }
				        		  col_b4.setBackgroundDrawable(context.getResources().getDrawable(R.drawable.bg_green));
					        	 col_i4.setBackgroundDrawable(context.getResources().getDrawable(R.drawable.bg_green));
					        	 col_n4.setBackgroundDrawable(context.getResources().getDrawable(R.drawable.bg_green));
					        	 col_g4.setBackgroundDrawable(context.getResources().getDrawable(R.drawable.bg_green));
					        	 col_o4.setBackgroundDrawable(context.getResources().getDrawable(R.drawable.bg_green));
				         }else{
				        		int achou = constaNaLista("L4:"+cartela.titulo);
				        		if(achou > -1){ 
				        			Log.d(" remove","");
				        			containerVencedores.removeViewAt(achou);
				        		} 
				        	}
				        	if(resHorizontal.contains("L5")){
				        		if(constaNaLista("L5:"+cartela.titulo) < 0){
				        			Button venceu = getBotaoVencedores(position,cartela,"L5:"+cartela.titulo);
							       venceu.setBackgroundDrawable(context.getResources().getDrawable(R.drawable.bg_green));
							       containerVencedores.addView(venceu);
				        		}
				        		col_b5.setBackgroundDrawable(context.getResources().getDrawable(R.drawable.bg_green));
					        	 col_i5.setBackgroundDrawable(context.getResources().getDrawable(R.drawable.bg_green));
					        	 col_n5.setBackgroundDrawable(context.getResources().getDrawable(R.drawable.bg_green));
					        	 col_g5.setBackgroundDrawable(context.getResources().getDrawable(R.drawable.bg_green));
					        	 col_o5.setBackgroundDrawable(context.getResources().getDrawable(R.drawable.bg_green));
				         }else{
				        		int achou = constaNaLista("L5:"+cartela.titulo);
				        		if(achou > -1){
				        			Log.d(" remove","");
				        			containerVencedores.removeViewAt(achou);
				        		} 
				        	}
				        }else{
				        	// Row checking is switched off, so any L1 to L5 button for this card
				        	// is removed.
				        	removeSeHouverAlgum(cartela,"linha");
				        }
					
						//marca colunas diagonal
						if(sharedPrf.configMarcaDiagonal){
				        	// D1 covers b1, i2, n3, g4 and o5, and D2 covers b5, i4, n3, g2 and
				        	// o1. Both pass through the middle cell, so both paint it with the
				        	// _zero drawable when c_n3 is 0.
				        	ArrayList<String> resDiagonal = verificaDiagonal(cartela);
				        	if(resDiagonal.contains("D1")){
				        		   if(constaNaLista("D1:"+cartela.titulo) < 0 ){
				        			   Button venceu = getBotaoVencedores(position,cartela,"D1:"+cartela.titulo);
								       venceu.setBackgroundDrawable(context.getResources().getDrawable(R.drawable.bg_purpple));
								       containerVencedores.addView(venceu);
				        		   }
				        		  	// The purple drawables here overwrite whatever column or row
				        		  	// colour these cells had already received in this call.
				        		  	col_b1.setBackgroundDrawable(context.getResources().getDrawable(R.drawable.bg_purpple));
					        	 	col_i2.setBackgroundDrawable(context.getResources().getDrawable(R.drawable.bg_purpple));
					        	 	if(cartela.c_n3  ==  0){
						       			col_n3.setBackgroundDrawable(context.getResources().getDrawable(R.drawable.bg_purpple_zero));
						       		}else{
						       			col_n3.setBackgroundDrawable(context.getResources().getDrawable(R.drawable.bg_purpple));
						       		}
					        	 	col_g4.setBackgroundDrawable(context.getResources().getDrawable(R.drawable.bg_purpple));
					        	 	col_o5.setBackgroundDrawable(context.getResources().getDrawable(R.drawable.bg_purpple));
				         }else{
				        		int achou = constaNaLista("D1:"+cartela.titulo);
				        		if(achou > -1){ 
				        			Log.d(" remove","");
				        			containerVencedores.removeViewAt(achou);
				        		} 
				        	}
				        	
				        	if(resDiagonal.contains("D2")){
				        		 if(constaNaLista("D2:"+cartela.titulo) < 0 ){
				        			 Button venceu = getBotaoVencedores(position,cartela,"D2:"+cartela.titulo);
								       venceu.setBackgroundDrawable(context.getResources().getDrawable(R.drawable.bg_purpple));
								       containerVencedores.addView(venceu);
				        		 }
				        		 // D2 uses the cells that mirror D1. g2 and o1 are painted here,
				        		 // while D1 paints g4 and o5.
				        		 col_b5.setBackgroundDrawable(context.getResources().getDrawable(R.drawable.bg_purpple));
				        		 col_i4.setBackgroundDrawable(context.getResources().getDrawable(R.drawable.bg_purpple));
				        		 
				        		 if(cartela.c_n3  ==  0){
				        			 col_n3.setBackgroundDrawable(context.getResources().getDrawable(R.drawable.bg_purpple_zero));
				        		 }else{
				        			 col_n3.setBackgroundDrawable(context.getResources().getDrawable(R.drawable.bg_purpple));
				        		 }
				        		 
				        		 col_g2.setBackgroundDrawable(context.getResources().getDrawable(R.drawable.bg_purpple));
					        	 col_o1.setBackgroundDrawable(context.getResources().getDrawable(R.drawable.bg_purpple));
				         }else{
				        		int achou = constaNaLista("D2:"+cartela.titulo);
				        		if(achou > -1){ 
				        			Log.d(" remove","");
				        			containerVencedores.removeViewAt(achou);
				        		} 
				        	}
							}else{
								// Diagonal checking is switched off, so the D1 and D2 buttons for
								// this card are removed.
								removeSeHouverAlgum(cartela,"diagonal");
							}
								
						
						//marca colunas cantos
							if(sharedPrf.configMarcaCantos){
				        		// verificaCantos returns either an empty list or one holding
				        		// "CANTOS", so a single contains test covers the whole group.
				        		ArrayList<String> resCantos = verificaCantos(cartela);
				        		
				        		if(resCantos.contains("CANTOS")){
				        			if(constaNaLista("CANTOS:"+cartela.titulo) < 0 ){
				        				 Button venceu = getBotaoVencedores(position,cartela,"CANTOS:"+cartela.titulo);
								       venceu.setBackgroundDrawable(context.getResources().getDrawable(R.drawable.bg_pink));
								       containerVencedores.addView(venceu);
				        			}
				        			// Only the four corner cells change. None of them is the
				        			// middle cell, so no _zero variant is needed here.
				        			col_b1.setBackgroundDrawable(context.getResources().getDrawable(R.drawable.bg_pink));
				        			col_o1.setBackgroundDrawable(context.getResources().getDrawable(R.drawable.bg_pink));
				        			col_b5.setBackgroundDrawable(context.getResources().getDrawable(R.drawable.bg_pink));
				        			col_o5.setBackgroundDrawable(context.getResources().getDrawable(R.drawable.bg_pink));
				        		}else{
				        			int achou = constaNaLista("CANTOS:"+cartela.titulo);
				        			if(achou > -1){
				        				Log.d(" remove","");
				        				containerVencedores.removeViewAt(achou);
				        			}
				        		}
							}else{
								// Corner checking is switched off, so the "CANTOS:" button for
								// this card is removed.
								removeSeHouverAlgum(cartela,"cantos");
							}
	        		
				        //cartela cheia
						if(sharedPrf.configMarcaCheia){
					        
		        		// verificaCheia checks every cell, skipping the middle one when c_n3 is 0.
		        		// A full card also satisfies every other pattern, and because this block
		        		// runs last, its bg_blue replaces all earlier colours.
		        		if(verificaCheia(cartela)){
		        			
		        			if(constaNaLista("CHEIA:"+cartela.titulo) < 0){
		        				Button venceu = getBotaoVencedores(position,cartela,"CHEIA:"+cartela.titulo);
					        	venceu.setBackgroundDrawable(context.getResources().getDrawable(R.drawable.bg_blue));
					        	containerVencedores.addView(venceu);
		        			}
		        			
		        			col_b1.setBackgroundDrawable(context.getResources().getDrawable(R.drawable.bg_blue));
				        	 col_b2.setBackgroundDrawable(context.getResources().getDrawable(R.drawable.bg_blue));
				        	 col_b3.setBackgroundDrawable(context.getResources().getDrawable(R.drawable.bg_blue));
				        	 col_b4.setBackgroundDrawable(context.getResources().getDrawable(R.drawable.bg_blue));
				        	 col_b5.setBackgroundDrawable(context.getResources().getDrawable(R.drawable.bg_blue));
				        	 
				        	 col_i1.setBackgroundDrawable(context.getResources().getDrawable(R.drawable.bg_blue));
				        	 col_i2.setBackgroundDrawable(context.getResources().getDrawable(R.drawable.bg_blue));
				        	 col_i3.setBackgroundDrawable(context.getResources().getDrawable(R.drawable.bg_blue));
				        	 col_i4.setBackgroundDrawable(context.getResources().getDrawable(R.drawable.bg_blue));
				        	 col_i5.setBackgroundDrawable(context.getResources().getDrawable(R.drawable.bg_blue));
				        	 
				        	 col_n1.setBackgroundDrawable(context.getResources().getDrawable(R.drawable.bg_blue));
				        	 col_n2.setBackgroundDrawable(context.getResources().getDrawable(R.drawable.bg_blue));
				        	 
				        	 if(cartela.c_n3  ==  0){
				       			col_n3.setBackgroundDrawable(context.getResources().getDrawable(R.drawable.bg_blue_zero));
				       		}else{
				       			col_n3.setBackgroundDrawable(context.getResources().getDrawable(R.drawable.bg_blue));
				       		}
				        	 
				        	 col_n4.setBackgroundDrawable(context.getResources().getDrawable(R.drawable.bg_blue));
				        	 col_n5.setBackgroundDrawable(context.getResources().getDrawable(R.drawable.bg_blue));
				        	 
				        	 col_g1.setBackgroundDrawable(context.getResources().getDrawable(R.drawable.bg_blue));
				        	 col_g2.setBackgroundDrawable(context.getResources().getDrawable(R.drawable.bg_blue));
				        	 col_g3.setBackgroundDrawable(context.getResources().getDrawable(R.drawable.bg_blue));
				        	 col_g4.setBackgroundDrawable(context.getResources().getDrawable(R.drawable.bg_blue));
				        	 col_g5.setBackgroundDrawable(context.getResources().getDrawable(R.drawable.bg_blue));
				        	 
				        	 col_o1.setBackgroundDrawable(context.getResources().getDrawable(R.drawable.bg_blue));
				        	 col_o2.setBackgroundDrawable(context.getResources().getDrawable(R.drawable.bg_blue));
				        	 col_o3.setBackgroundDrawable(context.getResources().getDrawable(R.drawable.bg_blue));
				        	 col_o4.setBackgroundDrawable(context.getResources().getDrawable(R.drawable.bg_blue));
				        	 col_o5.setBackgroundDrawable(context.getResources().getDrawable(R.drawable.bg_blue));
		        		}else{
		        			
		        			// The card is no longer full under the current drawn numbers, so a
		        			// "CHEIA:" button left for its title is removed.
		        			int achou = constaNaLista("CHEIA:"+cartela.titulo);
		        			
	        				if(achou > -1){
	        					Log.d(" remove","");
	        					containerVencedores.removeViewAt(achou);
	        				}
		        		}
							}else{
	        				
	        				// Full-card checking is switched off, so any "CHEIA:" button for this
	        				// card is removed.
	        				removeSeHouverAlgum(cartela,"cheia");
	        			}
	        		
	        	
					 // Texts come from the colunaB to colunaO lists, while colours and checks use
					 // the c_ fields. The two must hold the same numbers for the colours to match
					 // what is shown. Each list needs at least five entries, or get(4) throws
					 // IndexOutOfBoundsException.
					 idcartelinha.setText(cartela.titulo.toString()); 
					 col_b1.setText(cartela.colunaB.get(0).toString()); 
					 col_b2.setText(cartela.colunaB.get(1).toString());
					 col_b3.setText(cartela.colunaB.get(2).toString());
					 col_b4.setText(cartela.colunaB.get(3).toString());
					 col_b5.setText(cartela.colunaB.get(4).toString());
					     
					 col_i1.setText(cartela.colunaI.get(0).toString());
					 col_i2.setText(cartela.colunaI.get(1).toString());
					 col_i3.setText(cartela.colunaI.get(2).toString());
					 col_i4.setText(cartela.colunaI.get(3).toString());
					 col_i5.setText(cartela.colunaI.get(4).toString());
							
					 col_n1.setText(cartela.colunaN.get(0).toString());
					 col_n2.setText(cartela.colunaN.get(1).toString());
					 
					 // The free middle cell shows "x" instead of its number. This matches the
					 // _zero drawables and the verifica methods that skip c_n3 when it is 0.
					 if(cartela.c_n3  ==  0){
			       			col_n3.setText("x");
			       		}else{
			       			col_n3.setText(cartela.colunaN.get(2).toString());
			       		}
							
					 col_n4.setText(cartela.colunaN.get(3).toString());
					 col_n5.setText(cartela.colunaN.get(4).toString());
						
					 col_g1.setText(cartela.colunaG.get(0).toString());
					 col_g2.setText(cartela.colunaG.get(1).toString());
					 col_g3.setText(cartela.colunaG.get(2).toString());
					 col_g4.setText(cartela.colunaG.get(3).toString());
					 col_g5.setText(cartela.colunaG.get(4).toString());
					 	
					 col_o1.setText(cartela.colunaO.get(0).toString());
					 col_o2.setText(cartela.colunaO.get(1).toString());
					 col_o3.setText(cartela.colunaO.get(2).toString());
					 col_o4.setText(cartela.colunaO.get(3).toString());
					 col_o5.setText(cartela.colunaO.get(4).toString());
					                  
	    // The same view may be passed back as convertView for another position later. That is why
	    // every cell's colour and text is set again on each call.
	    return convertView;
	    }
	    
	    
	  /**
	   * Removes every winner button of one pattern group for one card. tipo must be exactly
	   * "coluna", "linha", "diagonal", "cantos" or "cheia"; any other value removes nothing.
	   * getView calls this when the group's SharedPrf flag is off.
	   */
	  public void removeSeHouverAlgum(Cartela cartela,String tipo){ 
		  // winners is read again from the container, so its indexes are the current child indexes.
		  leVencedores();
		  Log.d(" winner size ", ""+winners.size());
		  try{
		  
		  // The tipo tests are separate ifs, not else-if, but each value matches only one of them.
		  // One call therefore clears a single group.
		  if(tipo.equals("coluna")){
			  // Each removal is mirrored in winners, so later indexOf calls keep matching child
			  // indexes. For example, with winners [B:5, I:5, L1:3], removing B:5 at child 0
			  // shifts I:5 to child 0. Dropping it from winners also moves I:5 to index 0, so the
			  // next removeViewAt hits the right button.
			  if(winners.contains("B:"+cartela.titulo)) 
				 { containerVencedores.removeViewAt(winners.indexOf("B:"+cartela.titulo));
				   winners.remove(winners.indexOf("B:"+cartela.titulo));
				 }
			  if(winners.contains("I:"+cartela.titulo)) 
				 { containerVencedores.removeViewAt(winners.indexOf("I:"+cartela.titulo));
				   winners.remove(winners.indexOf("I:"+cartela.titulo));
				 }
			  if(winners.contains("N:"+cartela.titulo)) 
				 { containerVencedores.removeViewAt(winners.indexOf("N:"+cartela.titulo));
				   winners.remove(winners.indexOf("N:"+cartela.titulo));
				 }
			  if(winners.contains("G:"+cartela.titulo)) 
				 { containerVencedores.removeViewAt(winners.indexOf("G:"+cartela.titulo));
				   winners.remove(winners.indexOf("G:"+cartela.titulo));
				 }
			  if(winners.contains("O:"+cartela.titulo)) 
				 { containerVencedores.removeViewAt(winners.indexOf("O:"+cartela.titulo));
				   winners.remove(winners.indexOf("O:"+cartela.titulo));
				 }
		  }
		  
		  // Same index bookkeeping as the column case, over L1 to L5 in order.
		  if(tipo.equals("linha")){
			  if(winners.contains("L1:"+cartela.titulo)){
				  containerVencedores.removeViewAt(winners.indexOf("L1:"+cartela.titulo));
				  winners.remove(winners.indexOf("L1:"+cartela.titulo));
			  }
			  if(winners.contains("L2:"+cartela.titulo)){
				  containerVencedores.removeViewAt(winners.indexOf("L2:"+cartela.titulo));
				  winners.remove(winners.indexOf("L2:"+cartela.titulo));
			  }
			  if(winners.contains("L3:"+cartela.titulo)){
				  containerVencedores.removeViewAt(winners.indexOf("L3:"+cartela.titulo));
				  winners.remove(winners.indexOf("L3:"+cartela.titulo));
			  }
			  if(winners.contains("L4:"+cartela.titulo)){
				  containerVencedores.removeViewAt(winners.indexOf("L4:"+cartela.titulo));
				  winners.remove(winners.indexOf("L4:"+cartela.titulo));
			  }
			  if(winners.contains("L5:"+cartela.titulo)){
				  containerVencedores.removeViewAt(winners.indexOf("L5:"+cartela.titulo));
				  winners.remove(winners.indexOf("L5:"+cartela.titulo));
			  }
		  }
		  
		  // Removes D1 and then D2, keeping the same list and container alignment.
		  if(tipo.equals("diagonal")){
			  if(winners.contains("D1:"+cartela.titulo)){
				  containerVencedores.removeViewAt(winners.indexOf("D1:"+cartela.titulo));
				  winners.remove(winners.indexOf("D1:"+cartela.titulo));
			  }
			  if(winners.contains("D2:"+cartela.titulo)){
				  containerVencedores.removeViewAt(winners.indexOf("D2:"+cartela.titulo));
				  winners.remove(winners.indexOf("D2:"+cartela.titulo));
			  }
		  }
		  
		  // The corner group has one label per card, so at most one button is removed.
		  if(tipo.equals("cantos")){
			  if(winners.contains("CANTOS:"+cartela.titulo)){
				  containerVencedores.removeViewAt(winners.indexOf("CANTOS:"+cartela.titulo));
				  winners.remove(winners.indexOf("CANTOS:"+cartela.titulo));
			  }
		  }
		  
		  // The full-card group likewise has at most one button per card.
		  if(tipo.equals("cheia")){
			  if(winners.contains("CHEIA:"+cartela.titulo)){
				  containerVencedores.removeViewAt(winners.indexOf("CHEIA:"+cartela.titulo));
				  winners.remove(winners.indexOf("CHEIA:"+cartela.titulo));
			  }
		  }
		  
		 }catch(Exception e){
			 // Any failure is only printed. Removals already made stay done, so the container can
			 // be left partly cleared for this card.
			 e.printStackTrace();
		 }
	  }
	  /**
	   * Returns the index of the container child whose text equals venc, or -1 if there is none.
	   * The loop never stops early, so if two buttons share a label the last index is returned.
	   * Each child is cast to Button.
	   */
	  public  int constaNaLista(String venc){
			Button v;
			int  achou = -1;
			Log.d(" tqam", ""+containerVencedores.getChildCount());
			// The child count is read on every pass, so the scan sees the container as it is at
			// the moment of the call, including buttons added earlier in the same getView.
			for(int k=0; k < containerVencedores.getChildCount();k++){
				v = (Button)containerVencedores.getChildAt(k);
				if(v.getText().toString().equals(venc)){
					achou = k;
				}
			}
			return  achou;
		}
		
		
		/**
		 * Builds one winner button labelled rotulo. Its colour is set by the caller, and the caller
		 * also adds it to the container.
		 */
		public  Button getBotaoVencedores(final int position,final Cartela cartela,String rotulo){
			
			// Built with the activity as its context, since the button goes into the activity's
			// container and not into a recycled row.
			Button btn = new Button(activity);
	   		btn.setText(rotulo);
	   		btn.setPadding(5,0,5,0);
	   		btn.setTextSize(14);
	   		// LayoutParams takes the height of 80 in pixels, not density-independent units, so the
	   		// button's visible height varies with screen density.
	   		LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, 80);
	   		params.weight = 0.2f;
	   		params.setMargins(5, 7, 5, 5);
	   		btn.setOnClickListener(new View.OnClickListener() {
				
				@Override
				public void onClick(View v) {
					// position is captured when the button is built. A click scrolls the
					// activity's gridView to that index, even if the card has since moved to
					// another position in cartelas.
					activity.gridView.smoothScrollToPosition(position);
					activity.titulo_all_cartelas.callOnClick();
				}
			});
	   		btn.setLayoutParams(params);
	   	return  btn;
	   }
		
		public  ArrayList<String> verificaVertical(Cartela cartela){
		    ArrayList<String> res = new ArrayList<String>();
		   
		  

		    if(bolas.contains(cartela.c_b1) && 
		    	bolas.contains(cartela.c_b2) && 
		    	bolas.contains(cartela.c_b3) && 
		    	bolas.contains(cartela.c_b4) && 
		    	bolas.contains(cartela.c_b5) ){
		    	res.add("B");
		    }
		    
		    if(bolas.contains(cartela.c_i1) && 
			    bolas.contains(cartela.c_i2) && 
			    bolas.contains(cartela.c_i3) && 
			    bolas.contains(cartela.c_i4) && 
			    bolas.contains(cartela.c_i5) ){
		    	res.add("I");
		    }
		    
		    // When the middle cell is the free space (c_n3 == 0), column N needs only its four
		    // other cells. So n1, n2, n4 and n5 drawn is enough for "N".
		    if(cartela.c_n3  ==  0){
		    	
		    	if(bolas.contains(cartela.c_n1) && 
		   			    bolas.contains(cartela.c_n2) && 
		   			    bolas.contains(cartela.c_n4) && 
		   			    bolas.contains(cartela.c_n5) ){
		   		    	res.add("N");
		   		    }
		    	
		    }else{
		    	if(bolas.contains(cartela.c_n1) && 
		    			 bolas.contains(cartela.c_n2) && 
		    			 bolas.contains(cartela.c_n3) && 
		    			 bolas.contains(cartela.c_n4) && 
		    			 bolas.contains(cartela.c_n5) ){
		    	 	res.add("N");
		    	 }
		    }
		     
		     if(bolas.contains(cartela.c_g1) && 
			    bolas.contains(cartela.c_g2) && 
			    bolas.contains(cartela.c_g3) && 
			    bolas.contains(cartela.c_g4) && 
			    bolas.contains(cartela.c_g5) ){
		    	res.add("G");
		     }
		    
		    
		    if(bolas.contains(cartela.c_o1) && 
			    bolas.contains(cartela.c_o2) && 
			    bolas.contains(cartela.c_o3) && 
			    bolas.contains(cartela.c_o4) && 
			    bolas.contains(cartela.c_o5) ){
		    	res.add("O");
		    }
		    
		    return res;
		}
		
		/**
		 * Returns "L1" to "L5" for each row index at which all five columns hold drawn numbers, in
		 * row order. It returns an empty list if no row is complete.
		 */
		public  ArrayList<String> verificaHorizontal(Cartela cartela){
		    ArrayList<String> res = new ArrayList<String>();
		
		    if(bolas.contains(cartela.c_b1) && 
		    	bolas.contains(cartela.c_i1) && 
		    	bolas.contains(cartela.c_n1) && 
		    	bolas.contains(cartela.c_g1) && 
		    	bolas.contains(cartela.c_o1) ){
		    	res.add("L1");
		    }
		    	
		    if(bolas.contains(cartela.c_b2) && 
		    	bolas.contains(cartela.c_i2) && 
		    	bolas.contains(cartela.c_n2) && 
		    	bolas.contains(cartela.c_g2) && 
		    	bolas.contains(cartela.c_o2) ){
		    	res.add("L2");
		    }
		     
		    
		    
		     // Row 3 passes through the middle cell. When that cell is free, the four side cells
		     // b3, i3, g3 and o3 decide L3 on their own.
		     if(cartela.c_n3  ==  0){
		    	 
		    	 if(bolas.contains(cartela.c_b3) && 
		 		    	bolas.contains(cartela.c_i3) && 
		 		    	bolas.contains(cartela.c_g3) && 
		 		    	bolas.contains(cartela.c_o3) ){
		 		    	res.add("L3");
		 		    }   
		     }else{
		    	 
		    	 if(bolas.contains(cartela.c_b3) && 
		     		    bolas.contains(cartela.c_i3) && 
		     		    bolas.contains(cartela.c_n3) && 
		     		    bolas.contains(cartela.c_g3) && 
		     		    bolas.contains(cartela.c_o3) ){
		     		    	res.add("L3");
		     		    }  
		     }
		     
		     
		    if(bolas.contains(cartela.c_b4) && 
		    	bolas.contains(cartela.c_i4) && 
		    	bolas.contains(cartela.c_n4) && 
		    	bolas.contains(cartela.c_g4) && 
		    	bolas.contains(cartela.c_o4) ){
		    	res.add("L4");
		    }
		    
		    if(bolas.contains(cartela.c_b5) && 
		    	bolas.contains(cartela.c_i5) && 
		    	bolas.contains(cartela.c_n5) && 
		    	bolas.contains(cartela.c_g5) && 
		    	bolas.contains(cartela.c_o5) ){
		    	res.add("L5");
		    }
		    
		    
		    return res;
		}
		
		/**
		 * Returns "D1" and/or "D2" for each completed diagonal, always D1 first when both are
		 * complete.
		 */
		public  ArrayList<String> verificaDiagonal(Cartela cartela){
		    ArrayList<String> res = new ArrayList<String>();
		
		    
		 // With a free middle cell each diagonal needs four drawn cells instead of five. For
		 // example, D1 is complete once b1, i2, g4 and o5 are all in bolas.
		 if(cartela.c_n3  ==  0){
			 	if(bolas.contains(cartela.c_b1) && 
			    		bolas.contains(cartela.c_i2) && 
			    		bolas.contains(cartela.c_g4) && 
			    		bolas.contains(cartela.c_o5) ){
			    	res.add("D1");
			    }	
		 }else{
			 if(bolas.contains(cartela.c_b1) && 
			    	bolas.contains(cartela.c_i2) && 
			    	bolas.contains(cartela.c_n3) && 
			    	bolas.contains(cartela.c_g4) && 
			    	bolas.contains(cartela.c_o5) ){
			    	res.add("D1");
			    }	
		 }
		
	    
		 // D2 applies the same free-middle rule to its own cells b5, i4, g2 and o1.
		 if(cartela.c_n3  ==  0){
			 if(bolas.contains(cartela.c_b5) && 
					    bolas.contains(cartela.c_i4) && 
					    bolas.contains(cartela.c_g2) && 
					    bolas.contains(cartela.c_o1) ){
					    	res.add("D2");
					    }
		 }else{
			 if(bolas.contains(cartela.c_b5) && 
					    bolas.contains(cartela.c_i4) && 
					    bolas.contains(cartela.c_n3) && 
					    bolas.contains(cartela.c_g2) && 
					    bolas.contains(cartela.c_o1) ){
					    	res.add("D2");
					    }
			
		 }

	    
	    return res;
	}	
		
		/**
		 * Wraps the corner test in a list so getView can treat it like the other groups. The list
		 * holds "CANTOS" when b1, o1, b5 and o5 are all drawn, and is empty otherwise.
		 */
		public  ArrayList<String> verificaCantos(Cartela cartela){
		    ArrayList<String> res = new ArrayList<String>();
		
		    if(bolas.contains(cartela.c_b1) && 
			    bolas.contains(cartela.c_o1) && 
			    bolas.contains(cartela.c_b5) && 
			    bolas.contains(cartela.c_o5)){
				    	res.add("CANTOS");
			}
			    
		    return res;
		}	
		
		
		/**
		 * True only when every cell of the card is in bolas: 25 cells, or 24 when c_n3 is 0 and
		 * the middle cell is free. Otherwise it returns false.
		 */
		public  boolean verificaCheia(Cartela cartela){
		
			// The two branches differ only in whether c_n3 is included. The && chain stops at the
			// first undrawn cell.
			if(cartela.c_n3  ==  0){
				
				 if(	bolas.contains(cartela.c_b1) && 
				    	bolas.contains(cartela.c_b2) && 
				    	bolas.contains(cartela.c_b3) && 
				    	bolas.contains(cartela.c_b4) && 
				    	bolas.contains(cartela.c_b5) && 
					    
				    	bolas.contains(cartela.c_i1) && 
					    bolas.contains(cartela.c_i2) && 
					    bolas.contains(cartela.c_i3) && 
					    bolas.contains(cartela.c_i4) && 
					    bolas.contains(cartela.c_i5) && 
					    
					    bolas.contains(cartela.c_n1) && 
					    bolas.contains(cartela.c_n2) && 
					    bolas.contains(cartela.c_n4) && 
					    bolas.contains(cartela.c_n5) &&
					    
					    bolas.contains(cartela.c_g1) && 
					    bolas.contains(cartela.c_g2) && 
					    bolas.contains(cartela.c_g3) && 
					    bolas.contains(cartela.c_g4) && 
					    bolas.contains(cartela.c_g5) &&
					    
					    bolas.contains(cartela.c_o1) && 
					    bolas.contains(cartela.c_o2) && 
					    bolas.contains(cartela.c_o3) && 
					    bolas.contains(cartela.c_o4) && 
					    bolas.contains(cartela.c_o5) )
					    {	Log.d(" cheia ", "");
					    	return true;
					    }
				 
			}else{
				
				  if(		bolas.contains(cartela.c_b1) && 
						    bolas.contains(cartela.c_b2) && 
						    bolas.contains(cartela.c_b3) && 
						    bolas.contains(cartela.c_b4) && 
						    bolas.contains(cartela.c_b5) && 
				    
						    bolas.contains(cartela.c_i1) && 
						    bolas.contains(cartela.c_i2) && 
						    bolas.contains(cartela.c_i3) && 
						    bolas.contains(cartela.c_i4) && 
						    bolas.contains(cartela.c_i5) && 
				    
						    bolas.contains(cartela.c_n1) && 
						    bolas.contains(cartela.c_n2) && 
						    bolas.contains(cartela.c_n3) && 
						    bolas.contains(cartela.c_n4) && 
						    bolas.contains(cartela.c_n5)  &&
				    
						    bolas.contains(cartela.c_g1) && 
						    bolas.contains(cartela.c_g2) && 
						    bolas.contains(cartela.c_g3) && 
						    bolas.contains(cartela.c_g4) && 
						    bolas.contains(cartela.c_g5)  &&
				    
						    bolas.contains(cartela.c_o1) && 
						    bolas.contains(cartela.c_o2) && 
						    bolas.contains(cartela.c_o3) && 
						    bolas.contains(cartela.c_o4) && 
						    bolas.contains(cartela.c_o5)  )
				    	{	Log.d(" cheia ", ""); 
				    		return true;
				    	}
			}	
			    
			// Reached whenever a tested cell's number is missing from bolas, including when no
			// balls have been drawn at all.
			return false;
		}	
		
}
