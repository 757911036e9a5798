/*
 * Picks an id at random, weighted by lines of the form "id:weight". calculate parses the lines
 * into a map, sums the weights, draws a number and walks the map until a running total reaches the
 * draw.
 */
package me.SollaRex.CobblestonePouch.utils;

import io.netty.util.internal.ThreadLocalRandom;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.bukkit.Bukkit;

public class WeightCalculator {
	
	/**
	 * Splits each line on ':' with the id first. A later line with the same id replaces the
	 * earlier weight, and a line without ':' or with non-numeric parts throws.
	 */
	private HashMap<Integer, Integer> getWeightMap(List<String> base) {
		
		HashMap<Integer, Integer> hash = new HashMap<>();
		
		for (String line : base) {
			
			String[] weightandid = line.split(":");
			
			String sweight = weightandid[1];
			String sid = weightandid[0];
			
			Integer weight = Integer.parseInt(sweight);
			Integer id = Integer.parseInt(sid);
			
			hash.put(id, weight);
			
		}
		
		return hash;
		
	}
	
	private int getWeightSum(HashMap<Integer, Integer> map) {
		
		int sum = 0;
		
		for (Map.Entry<Integer, Integer> entry : map.entrySet()) {
			
			int weight = entry.getValue();
			
			sum += weight;
			
		}
		
		return sum;
		
	}
	
	public int calculate(List<String> base) {
		
		HashMap<Integer,Integer> wmap = getWeightMap(base);
		
		int sum = getWeightSum(wmap);
		
		
		int smallerthan = 0;
		int biggerthan = 0;
		
		
		// Draws from 1 to sum inclusive. An empty list or a zero total makes nextInt throw.
		int random = ThreadLocalRandom.current().nextInt(0, sum) + 1;
		
		boolean first = false;
		
		for (Map.Entry<Integer, Integer> entry : wmap.entrySet()) {
			
			int id = entry.getKey();
			int weight = entry.getValue();
			
			// Example: with weights 30 and 70 in iteration order, a draw of 45 passes the first
			// entry at a total of 30 and returns the second once the total reaches 100.
			smallerthan += weight;
			
			if (random <= smallerthan && random > biggerthan) return id;
			
			first = true;
			
			if (!first) biggerthan += weight;
			
		}
		
		StringBuilder bld = new StringBuilder();
		
		for (String line : base) {
			
			bld.append(line + "\n");
			
		}
		
		String listToString = bld.toString();
		
		// If no entry is chosen, the whole list is logged and Integer.MIN_VALUE is returned, a
		// value callers can test for.
		Bukkit.getLogger().severe("Warning: Error trying to calculate weight randomness!"
				+ " If you see this message send your config.yml to support. The problem stems from this list:\n" + listToString);
		return Integer.MIN_VALUE;
		
	}

}
