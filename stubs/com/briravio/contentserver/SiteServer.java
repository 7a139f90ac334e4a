package com.briravio.contentserver;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.File;
import java.io.IOException;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.stream.Collectors;
import java.util.stream.Stream;

/**
 * Stand-in for the content server: serves one portal group's files over HTTP on this machine (loopback), at
 * /&lt;group&gt;/&lt;path&gt;, and its file list /&lt;group&gt;/filelist.txt (every file of the group but the
 * routes' files under conf/routes/, which the routes download fetches). Run it alone with
 * {@code java SiteServer <port> <group> <folder>}.
 */
public class SiteServer
{
	private final HttpServer server;

	public SiteServer( int port, final String group, final File folder )
		throws IOException
	{
		server = HttpServer.create( new InetSocketAddress( InetAddress.getLoopbackAddress(), port ), 0 );
		server.createContext( "/" + group + "/", exchange -> answer( exchange, folder.toPath(),
			exchange.getRequestURI().getPath().substring( group.length() + 2 ) ) );
	}

	public void start()
	{
		server.start();
	}

	public void stop()
	{
		server.stop( 0 );
	}

	private static void answer( HttpExchange exchange, Path folder, String path )
		throws IOException
	{
		byte[] body = null;
		Path file = folder.resolve( path ).normalize();
		if( path.equals( "filelist.txt" ) && !Files.exists( file ) )
		{
			try( Stream<Path> files = Files.walk( folder ) )
			{
				body = files.filter( Files::isRegularFile ).map( f -> folder.relativize( f ).toString() )
					.filter( f -> !f.startsWith( "conf/routes/" ) ).sorted().collect( Collectors.joining( "\n", "", "\n" ) )
					.getBytes( StandardCharsets.UTF_8 );
			}
		}
		else if( file.startsWith( folder ) && Files.isRegularFile( file ) )
		{
			body = Files.readAllBytes( file );
		}
		exchange.sendResponseHeaders( body == null ? 404 : 200, body == null ? -1 : body.length );
		if( body != null )
		{
			try( OutputStream out = exchange.getResponseBody() )
			{
				out.write( body );
			}
		}
		exchange.close();
	}

	public static void main( String[] args )
		throws IOException
	{
		new SiteServer( Integer.parseInt( args[0] ), args[1], new File( args[2] ) ).start();
	}
}
