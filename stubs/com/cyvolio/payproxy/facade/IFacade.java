package com.cyvolio.payproxy.facade;

import com.cyvolio.payproxy.vo.Libclassd;

import java.util.List;
import java.util.ResourceBundle;

import org.springframework.jdbc.core.BeanPropertyRowMapper;
import org.springframework.jdbc.core.JdbcTemplate;
import org.springframework.jdbc.datasource.DriverManagerDataSource;

/**
 * Stand-in for another product's facade: reads the dictionary table libclassd of the database
 * that jdbc.properties names.
 */
public interface IFacade {
	IFacade INSTANCE = new IFacade() {
		private final ResourceBundle cfg = ResourceBundle.getBundle("jdbc");

		private final JdbcTemplate jdbc = new JdbcTemplate(new DriverManagerDataSource(cfg.getString("jdbc.url"),
				cfg.getString("jdbc.username"), cfg.getString("jdbc.password")));

		public List<Libclassd> getLibclassdByClassNo(String classno) {
			return jdbc.query("select itemno,itemname from libclassd where classno=? order by itemno",
					BeanPropertyRowMapper.newInstance(Libclassd.class), classno);
		}
	};

	List<Libclassd> getLibclassdByClassNo(String classno);
}
